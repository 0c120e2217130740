#!/usr/bin/env bash
# Puts the classes of the test-scope AARs that Robolectric brings (androidx.test:monitor and
# the like) in target/test-classes.
set -euo pipefail
target=$1
mkdir -p "$target/test-classes"
for aar in "$target"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d)
  unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/test-classes"
  done
  rm -rf "$tmp"
done
