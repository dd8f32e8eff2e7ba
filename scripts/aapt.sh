#!/usr/bin/env bash
# Resource step of the build, run by Maven in generate-sources (see pom.xml).
# maven-dependency-plugin has copied each AAR into target/aars. This script unpacks them and puts each
# AAR's classes.jar into target/classes (the class path of compile and tests), copies the AARs' res
# folders with the two rewrites Debian's aapt v1 needs, then runs aapt over the app's and the
# libraries' resources: target/resources.ap_ for Robolectric, R.java for the app and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=$t/aar-res
gen=$t/generated-sources/r
rm -rf "$res" "$gen"
mkdir -p "$res" "$gen" "$t/classes"
args=()
pkgs=()
for a in "$t"/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$t/aars/$n
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$t/classes"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$res/$n"
        # aapt v1 knows no <id> tag, and needs forward id references in layouts declared with @+id.
        find "$res/$n" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' {} +
        find "$res/$n" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        args+=(-S "$res/$n")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$t/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/resources.ap_" -J "$gen" --extra-packages "$extra"
