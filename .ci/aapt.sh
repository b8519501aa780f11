#!/usr/bin/env bash
# Extracts the AARs that Maven copied to $1/aar, puts their classes on the class path ($1/classes),
# and runs aapt over the app's and the libraries' resources: R sources in $1/generated-sources/r,
# the resource package in $1/resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
out=$(cd "$1" && pwd); fwres=$2; top=$(pwd)
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
res=(-S src/main/res); pkgs=(indi.shengl)
for f in "$out"/aar/*.aar; do
  d="$out/aar-x/$(basename "$f" .aar)"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$out/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$out/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I "$fwres" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.lorvorix.kaka
P
