#!/usr/bin/env bash
# Unpacks the AARs into the class path, turns leanback back into the support-library names, and
# compiles the resources with aapt into the R classes and a resource package that Robolectric reads.
set -eu
t=target
if [ -f $t/aar/androidx.leanback.leanback-1.0.0.aar ]; then
  java -cp "$t/jetifier/*" tools/Dejetify.java $t/aar/androidx.leanback.leanback-1.0.0.aar $t/aar/leanback-v17.aar
  rm $t/aar/androidx.leanback.leanback-1.0.0.aar
fi
mkdir -p $t/classes $t/generated-sources/r $t/test-classes
res=() pk=()
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "../$(basename "$a")")
  out=$t/classes; case "$(basename "$a")" in androidx.test.*) out=$t/test-classes;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd $out && unzip -q -o "$OLDPWD/$j"); done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $t/test-classes/com/android/tools/test_config.properties
