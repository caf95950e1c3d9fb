#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes) and makes
# R for the app and each library with Debian's aapt, packing resources and assets for Robolectric.
set -e
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
res="" pkgs=""
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  [ -s "$dir/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "${pkgs#:}" -F target/resources.ap_
