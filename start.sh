#!/usr/bin/env bash
# Starts the app as a user would, under Robolectric, against the school's server replacement:
# the sign-in screen, the sign-in the arguments name, then each STEP on the shown screen (a TEXT
# taps what shows it; HINT=VALUE types VALUE into the field with that hint or label). Prints what
# each screen shows; pictures go to target/start/.
# Usage: ./start.sh [USER PASSWORD [STEP...]]
#        ./start.sh --forgot E-MAIL USER NEW-PASSWORD [STEP...]
#        ./start.sh --register E-MAIL PASSWORD [STEP...]
#        ./start.sh --google E-MAIL [STEP...]
#        ./start.sh --facebook E-MAIL [STEP...]
set -uo pipefail
cd "$(dirname "$0")"
mkdir -p target/start
rm -f target/start/*.png target/start/screen.txt
printf '%s\n' "$@" > target/start/args.txt
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
status=$?
cat target/start/screen.txt 2>/dev/null
exit $status
