#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs into the class path, builds the database
# asset from src/main/sql, runs aapt once over the app's and the AARs' resources (R.java and
# target/resources.ap_) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/assets/databases" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    dir="$T/aar-res/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    classes="$T/classes"
    [ "$scope" = test ] && classes="$T/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# The database that SQLiteAssetHelper copies on first open: assets/databases/db.
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
rm -f "$T/assets/databases/db"
cat src/main/sql/*.sql | sqlite3 "$T/assets/databases/db"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A "$T/assets" \
    -I "$FRAMEWORK" \
    --extra-packages "$extra" \
    -J "$T/generated-sources/r" \
    -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=rich.electroniccalculationservice.app
PROPS
