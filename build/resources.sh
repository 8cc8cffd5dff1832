#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aars. Maven puts no AAR on
# a class path, so this unpacks their classes into target/classes, compiles the app's resources
# together with theirs through Debian's aapt (R for the app and each library package), and writes
# the test_config.properties through which Robolectric finds the compiled resources.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
root=$PWD
out=$root/target
rm -rf "$out/aars/unpacked"
mkdir -p "$out/aars/unpacked" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
    dir=$out/aars/unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 takes an id in values only as <item type="id" .../>
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out/generated-sources/r" -F "$out/resources.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.mirinix.cashapp.makemoneycashapp
PROPS
