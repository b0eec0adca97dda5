#!/bin/sh
# Run by Maven (generate-sources) in target/: unpacks the AARs that maven-dependency-plugin copied
# to aar/, puts their classes on the class path, compiles the resources with Debian's aapt into R
# (for the app and each library package) and into resources.ap_, and tells Robolectric where that is.
set -e
src=$(dirname "$0")/src/main
res=
packages=
mkdir -p classes test-classes/com/android/tools r
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  case $aar in aar/androidx.test.*) out=test-classes ;; *) out=classes ;; esac
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $out
  [ ! -d "$dir/res" ] || res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" $res -A "$src/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${packages#:}" -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
