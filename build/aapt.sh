#!/usr/bin/env bash
# R.java and target/resources.ap_ from src/main/res plus every unpacked AAR's res, linked against
# Debian's framework-res.apk; then the file through which Robolectric finds them.
set -euo pipefail
A=$1
G=target/generated-sources/r
rm -rf "$G"; mkdir -p "$G" target/test-classes/com/android/tools
RES=() PKGS=()
for d in "$A"/*/; do
  [ -d "$d/res" ] || continue
  RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the first -S wins a clash, so the app's own res comes first
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$G" -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.brabevik.student
P
