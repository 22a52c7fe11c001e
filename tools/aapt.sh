#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs that maven-dependency-plugin
# copied to target/aar/main and target/aar/test, puts their classes on the class path, and compiles
# the app's resources, the AARs' and those of stubs/res with Debian's aapt (aapt1) into
# target/resources.apk (what Robolectric loads) and the libraries' R classes. The app keeps its
# committed R.java, so the one aapt writes for it is dropped; res/values/public.xml pins the ids.
set -euo pipefail
base=$1 target=$2 framework=$3 packages=$4
aar=$target/aar
mkdir -p "$target/classes" "$target/test-classes"
res=(-S "$base/src/main/res" -S "$base/stubs/res")
for scope in main test; do
  [ "$scope" = main ] && into=$target/classes || into=$target/test-classes
  for f in "$aar/$scope"/*.aar; do
    d=$aar/x/$(basename "$f" .aar)
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$into" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF); fi
    done
    [ "$scope" = main ] && [ -d "$d/res" ] || continue
    # aapt1 reads neither aapt2's syntax nor resources for APIs past the framework's (29)
    rm -rf "$d"/res/*-v3[0-9]*
    for p in $(grep -rhoE '<dimen name="[^"]+">[0-9.]+%' "$d/res" | sed -E 's/<dimen name="([^"]+)".*/\1/'); do
      find "$d/res" -name '*.xml' -exec sed -i -e "s/@dimen\/$p\b/@fraction\/$p/g" {} +
    done
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="fraction">\2<\/item>/g' {} +
    if ls -d "$d"/res/layout* >/dev/null 2>&1; then
      find "$d"/res/layout* -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    fi
    res+=(-S "$d/res")
  done
done
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" --extra-packages "$packages" -F "$target/resources.apk" -J "$gen"
rm -f "$gen/com/pelletro/trafficassistan/R.java"
