#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes or target/test-classes, res kept for aapt)
# and compiles src/main/res with the AARs' res into R classes and the resource package Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
unpack() { # list-file classes-dir
  tr ':' '\n' < "$1" | while IFS= read -r a || [ -n "$a" ]; do
    [ -n "$a" ] || continue
    d=$T/aar/$(echo "$a" | md5sum | cut -c1-8)-$(basename "$a" .aar)
    if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -q -o "$a" -d "$d"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    echo "$d"
  done
}
unpack $T/aar-compile.txt $T/classes > $T/aar-dirs.txt
grep -vxF -f <(tr ':' '\n' < $T/aar-compile.txt) <(tr ':' '\n' < $T/aar-test.txt) > $T/aar-testonly.txt || true
unpack $T/aar-testonly.txt $T/test-classes > /dev/null
while IFS= read -r d || [ -n "$d" ]; do
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < $T/aar-dirs.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
