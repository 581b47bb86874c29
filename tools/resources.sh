#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes.jar into aar-classes and test-classes, their res/ for
# aapt), then makes R.java and the binary resources (resources.ap_) with Debian's aapt, and
# writes the file through which Robolectric finds them.
# Usage: tools/resources.sh <build directory>
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar-classes" "$out/test-classes/com/android/tools" "$out/aar-res" "$out/generated-sources/aapt"

unpack_classes() { # aar, class folder
    local tmp
    tmp=$(mktemp -d)
    unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null
    done
    rm -rf "$tmp"
}

res_args=(-S "$top/src/main/res")
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unpack_classes "$aar" "$out/aar-classes"
    dir="$out/aar-res/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    [ -d "$dir/res" ] || continue
    # Debian's aapt reads neither <id name="x"/> nor <macro>.
    for values in "$dir"/res/values/values.xml; do
        [ -f "$values" ] || continue
        sed -i -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' -e '/<macro/d' "$values"
    done
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$out"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack_classes "$aar" "$out/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$out/generated-sources/aapt" -F "$out/resources.ap_" \
    --extra-packages "$extra" > "$out/aapt.log"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.example.playtv
PROPS
