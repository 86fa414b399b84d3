#!/usr/bin/env bash
# Unpacks the aar dependencies that maven-dependency-plugin copied to target/aars, puts their classes
# and assets where javac and Robolectric find them, and links all Android resources with Debian's
# aapt2 into target/resources.ap_, generating the R classes of the app and of every library. The
# article's stylesheets (Skeleton's, unpacked by Maven, and the app's own src/main/assets) join the assets.
set -euo pipefail
target=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/assets"
mkdir -p "$target/aar" "$target/res" "$target/classes" "$target/assets" "$target/generated-sources/r"
libs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        rm -rf "$dir"/res/*-v31
    fi
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes"
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$target/res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$target/res/$name.zip"
        libs+=(-R "$target/res/$name.zip")
    fi
done
mkdir -p "$target/assets/css"
cp "$target"/skeleton-css/META-INF/resources/webjars/skeleton-css/2.0.4/css/*.css "$target/assets/css/"
cp -r src/main/assets/. "$target/assets/"
aapt2 compile --dir src/main/res -o "$target/res/app.zip"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    "${libs[@]}" -R "$target/res/app.zip" --auto-add-overlay -A "$target/assets" \
    --java "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
