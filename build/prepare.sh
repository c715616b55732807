#!/usr/bin/env bash
# Run by Maven (generate-sources): build/prepare.sh AAR_CLASSPATH JETIFIER_CLASSPATH
# Jetifies the support-library AARs, puts every AAR's classes into target/classes, and has aapt
# make R (target/generated-sources/r) and the resource package target/app.ap_.
set -euo pipefail
aars=$1 jetifier=$2
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r
res=() packages=()
IFS=: read -ra list <<< "$aars"
for aar in "${list[@]}"; do
    name=$(basename "$aar" .aar)
    case $name in
        ucrop-*|appintro-*)
            java -cp "$jetifier" build/Jetify.java "$aar" "target/aar/$name.aar"
            aar=target/aar/$name.aar ;;
    esac
    dir=target/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d target/classes
    done
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$extra" -F target/app.ap_
