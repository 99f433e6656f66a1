#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aars: its classes (classes.jar and libs/*.jar) into $1/classes, and
# its res/, AndroidManifest.xml and R.txt into $1/aar/<group.artifact>/.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
stamp="$target/aar/.unpacked"
[ -f "$stamp" ] && [ -z "$(find "$target/aars" -newer "$stamp" -name '*.aar' | head -1)" ] && exit 0
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
  # SmartRefreshLayout's AARs are built against the support library: jetify them.
  case "$name" in io.github.scwang90.*)
    java -cp "$target/tools/*" "$(dirname "$0")/Jetify.java" "$dir/classes.jar" "$dir/jetified.jar"
    mv "$dir/jetified.jar" "$dir/classes.jar" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$target/classes" | grep -v '^caution' || true
  done
  rm -rf "$dir/classes.jar" "$dir/libs"
done
touch "$stamp"
