#!/bin/bash
# Unpacks the AAR dependencies, puts their classes on the class path and links all resources with aapt.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res="-S src/main/res"; pkgs=""
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(grep -om1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); pkgs="$pkgs:$p"
done
for f in $t/aar-test-files/*.aar; do unzip -p $f classes.jar > $t/test.jar; unzip -qo $t/test.jar -d $t/test-classes -x 'META-INF/*'; done
# framework-res.apk is API 29; android:lStar (API 31) is unknown to it. This aapt refuses a format on
# a framework attribute (ConstraintLayout's Transform).
sed -i -e "/android:lStar/d" -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' -e "s/<id name=/<item type=\"id\" name=/" $t/aar/*/res/values/values.xml 2>/dev/null || true
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages ${pkgs#:}:com.galvira.myadmanager -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zalnetix.Solitaire
P
