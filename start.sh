#!/usr/bin/env bash
# Starts the app as a user would, under Robolectric: the school's server replacement, then the
# launcher activity; given a user name and password it signs in. Prints what the screens show;
# pictures go to target/start/.
# Usage: ./start.sh [USER PASSWORD [E-MAIL]]   (with E-MAIL: forgot password, reset it to
#        PASSWORD with the token the server mailed, then sign in)
#        ./start.sh --register PASSWORD E-MAIL   (register a new parent, then sign in)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.user="${1:-}" -Dstart.password="${2:-}" -Dstart.forgot="${3:-}"
cat target/start/screen.txt
