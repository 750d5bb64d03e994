#!/usr/bin/env bash
# Does what the Android Gradle plugin would: puts each AAR's classes on the class paths, runs
# Debian's aapt over the app's and the libraries' resources (R classes for the app and for each
# library package, and the resource package Robolectric loads), and writes Robolectric's config.
# Called by Maven (generate-sources) with the build directory.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-unpacked
rm -rf "$work" && mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools"

unpack_classes() { # aar, destination class folder
    local tmp=$work/tmp && rm -rf "$tmp" && mkdir -p "$tmp"
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$2"
    done
    return 0
}

packages=() resdirs=()
for aar in "$target"/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    if [ -f "$target/aars/main/$name.aar" ]; then dest=$target/classes; else dest=$target/test-classes; fi
    unpack_classes "$aar" "$dest"
    [ -f "$target/aars/main/$name.aar" ] || continue
    lib=$work/$name && mkdir -p "$lib"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$lib" 2>/dev/null || true
    if [ -s "$lib/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
    [ -d "$lib/res" ] || continue
    # Debian's aapt (API 29) knows neither resources for API 30 and later nor android:lStar,
    # and reads <id/> only as an item.
    find "$lib/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
    find "$lib/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' \
        -e '/android:lStar/d' {} +
    resdirs+=(-S "$lib/res")
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
    --extra-packages "$extra" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=icu.thesauna.modrinthmobile
PROPS
