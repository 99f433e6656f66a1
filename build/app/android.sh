#!/usr/bin/env bash
# What the Android build tools would do for this app, run by Maven (see pom.xml):
#   prepare        link src/main/res with the libraries' resources (Debian's aapt), write the R
#                  classes, BuildConfig, Robolectric's test config and the lists of sources
#   compile-main   Kotlin, then Java, for src/main/java (less excluded-paths.txt), stubs/ and the
#                  generated sources, into target/classes
#   compile-tests  the same for src/test/java, into target/test-classes
set -euo pipefail
cd "$(dirname "$0")"
root=$(cd ../.. && pwd)
t=${ANDROID_TARGET:-$PWD/target}
libs=$PWD/../libs/target
kotlinc=$PWD/../kotlinc/target
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.telnevik.xunta
# The app's own packages that read the one resource table through an R class of their own.
own_packages="com.garrerex.window com.tencent.qcloud.tim.demo com.tencent.qcloud.tim.uikit com.zentevel.utillibrary"

prepare() {
  mkdir -p "$t/gen" "$t/test-classes/com/android/tools"
  python3 lib-res.py "$libs/aar" "$t/lib-res" "$framework" > "$t/lib-res.list"
  local res_args=(-S "$root/src/main/res")
  while read -r dir; do [ -n "$dir" ] && res_args+=(-S "$dir"); done < <(cut -f2 "$t/lib-res.list")
  rm -rf "$t/gen/r"; mkdir -p "$t/gen/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" --min-sdk-version 24 --target-sdk-version 34 --custom-package "$app_package" \
    -A "$root/src/main/assets" --output-text-symbols "$t" -J "$t/gen/r" -F "$t/resources.apk"
  python3 gen-r.py "$t/R.txt" "$t/gen/r" "$t/lib-res.list" "$t/classpath-main.txt" $own_packages
  mkdir -p "$t/gen/buildconfig/com/telnevik/xunta"
  cat > "$t/gen/buildconfig/com/telnevik/xunta/BuildConfig.java" <<JAVA
package com.telnevik.xunta;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$app_package";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "3.5.1";
}
JAVA
  cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=$app_package
PROPS
  # Sources: the app's (less the excluded paths), the stand-ins (less the server's own module) and
  # the generated ones.
  (cd "$root/src/main/java" && find . -name '*.kt' -o -name '*.java' | sed 's#^\./##' | sort) | awk -v root="$root" '
    FNR == NR { if ($0 !~ /^#/ && $0 != "") skip[$0] = 1; next }
    { p = $0; drop = ($0 in skip)
      while (!drop && sub(/[^\/]*\/?$/, "", p) && p != "") { if (p in skip) drop = 1; sub(/\/$/, "", p); if ((p "/") in skip) drop = 1 }
      if (!drop) print root "/src/main/java/" $0 }' "${EXCLUDED_PATHS:-excluded-paths.txt}" - > "$t/sources-main.txt"
  find "$root/stubs" -path "$root/stubs/server" -prune -o \( -name '*.kt' -o -name '*.java' \) -print | sort >> "$t/sources-main.txt"
  find "$t/gen" -name '*.java' | sort >> "$t/sources-main.txt"
  find "$root/src/test/java" \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort > "$t/sources-test.txt" || true
}

# compile <sources list> <class path file> <extra class path> <output dir>
compile() {
  local sources=$1 cp out=$4
  cp="$(tr ':' '\n' < "$2" | grep -v '\.aar$' | paste -sd:)${3:+:$3}"
  local stamp="$out/.compiled"
  if [ -f "$stamp" ] && [ -z "$(find $(cat "$sources") "$2" -newer "$stamp" 2>/dev/null | head -1)" ] \
     && [ -z "$(find "$root/src/main/res" -newer "$stamp" | head -1)" ]; then
    echo "$out is up to date"; return
  fi
  mkdir -p "$out"
  find "$out" -name '*.class' -delete
  grep -c . "$sources" | sed "s#\$# source files -> $out#"
  [ -s "$sources" ] || { touch "$stamp"; return; }
  java -Xmx6g -Xss8m -cp "$(cat "$kotlinc/kotlinc.classpath")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xskip-metadata-version-check \
    -Xnullability-annotations=@android.annotation:warn -Xnullability-annotations=@androidx.annotation:warn -cp "$cp" -d "$out" \
    -Xplugin="$kotlinc/plugins/kotlin-android-extensions-patched.jar" \
    -Xplugin="$kotlinc/plugins/kotlin-parcelize-compiler.jar" \
    -P plugin:org.jetbrains.kotlin.android:package=$app_package \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" \
    -P plugin:org.jetbrains.kotlin.android:features=views \
    -P plugin:org.jetbrains.kotlin.android:defaultCacheImplementation=hashMap \
    $(cat "$sources")
  grep '\.java$' "$sources" > "$out.java-sources" || true
  if [ -s "$out.java-sources" ]; then
    if ! javac -nowarn -encoding UTF-8 -source 17 -target 17 -proc:none -Xlint:none -Xmaxerrs 500 \
      -cp "$out:$cp" -d "$out" @"$out.java-sources" > "$out.javac.log" 2>&1; then
      cat "$out.javac.log"; exit 1
    fi
  fi
  touch "$stamp"
}

case "${1:-}" in
  prepare) prepare ;;
  compile-main) compile "$t/sources-main.txt" "$t/classpath-main.txt" "" "$t/classes" ;;
  compile-tests) compile "$t/sources-test.txt" "$t/classpath-test.txt" "$t/classes" "$t/test-classes" ;;
  *) echo "usage: android.sh prepare|compile-main|compile-tests"; exit 2 ;;
esac
