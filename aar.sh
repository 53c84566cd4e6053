#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs were copied to target/aar/{main,test}: unpacks each
# AAR's classes into the class output folder, then aapt makes R for the SDK and each AAR's package
# from all their resources, and the resource apk and manifest that Robolectric reads.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p src/main/res target/generated-sources/r target/classes target/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for scope in main test; do
  classes=target/classes; [ $scope = test ] && classes=target/test-classes
  for aar in target/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      # Debian's aapt 1 knows neither AAPT2's <id name=".."/> nor android:lStar (API 31), nor a
      # format on a framework attribute that a styleable reuses.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      res+=(-S "$d/res")
    fi
  done
done
# The SDK's own ad network has an R of its own package (its ResourceIds.java).
pkgs+=(ir.tapsell.mediation.billboard)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# The billboard's text elements use the asset font fonts/vazir_regular.ttf: a copy of a font of this
# machine (Debian's fonts-dejavu-core).
mkdir -p target/assets/fonts
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf target/assets/fonts/vazir_regular.ttf
common=(--auto-add-overlay "${res[@]}" -I "$FW" -A target/assets)
aapt package -f -m --non-constant-id --extra-packages "$extra" -J target/generated-sources/r -M src/main/AndroidManifest.xml "${common[@]}" -F target/resources.ap_
aapt package -f -M src/test/AndroidManifest.xml "${common[@]}" -F target/test-resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/test-resources.ap_" "$PWD/src/test/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
