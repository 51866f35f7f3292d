#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs Debian's aapt + android-framework-res.
#  - merges the app's res with the res of every unpacked AAR (target/aar/*/res) and runs aapt:
#    R.java for the app package and for every AAR package (--extra-packages), plus the
#    compiled resource apk that Robolectric loads (see src/test/config/.../test_config.properties)
#  - unzips every AAR classes.jar (and libs/*.jar) into target/classes (test-scoped AARs into
#    target/test-classes) so the compilers and surefire see them (Maven never puts an .aar on a
#    classpath).
set -euo pipefail
base=$1 target=$2 pkg=$3 framework=$4
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
aars=$target/aar gen=$target/generated-sources/r
mkdir -p "$gen"
for scope in main test; do
  mkdir -p "$aars/$scope"
  for f in "$target/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=$aars/$scope/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
      # aapt (v1) does not know the <id name="x"/> shorthand that AGP writes into AAR values.
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} +
        # nor a format on a framework attr inside a declare-styleable (constraintlayout), nor <macro>
        # (material): each @macro/x is replaced by its value and the macro dropped.
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
        python3 "$base/tools/aar-macros.py" "$d/res"
        # res for API 30+ names framework resources that the API 29 framework-res.apk lacks; aapt v1
        # also wants @+id where a layout names an id before it is declared.
        find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
        find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      fi
    fi
  done
  # one marker per AAR inside the classes dir, so a cleaned target/classes is refilled
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  marks=$out/META-INF/aar-unpacked
  mkdir -p "$marks"
  for d in "$aars/$scope"/*/; do
    [ -d "$d" ] || continue
    n=$(basename "$d")
    [ -f "$marks/$n" ] && [ ! "$d" -nt "$marks/$n" ] && continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    touch "$marks/$n"
  done
done
# AAR res may name framework attrs newer than Debian's framework-res.apk (API 29), e.g. android:lStar
# (API 31). aapt cannot read the android-all jar's resources.arsc either, so such attrs are rewritten:
# in a declare-styleable to a local attr "android_X" (keeps the R.styleable.*_android_X field the
# library code expects), and <item name="android:X"> lines in styles are dropped.
known=$target/aar/.framework-attrs
[ -s "$known" ] || aapt dump resources "$framework" 2>/dev/null | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$known"
used=$(grep -rhoE 'name="android:[A-Za-z0-9_]+"' "$aars"/*/*/res 2>/dev/null | sed -E 's/name="android:([A-Za-z0-9_]+)"/\1/' | sort -u)
for a in $(comm -23 <(printf '%s\n' $used) "$known"); do
  echo "framework attr android:$a unknown to $framework: rewriting AAR res" >&2
  grep -rlE "\"android:$a\"" "$aars"/*/*/res | xargs sed -i -E \
    -e "s#<attr name=\"android:$a\"\s*/>#<attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>#g" \
    -e "/<item name=\"android:$a\"/d"
done
res_args=() pkgs=()
for d in "$aars"/*/*/; do
  m=$d/AndroidManifest.xml
  [ -f "$m" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  # R classes only for libraries that have resources (non-empty R.txt): 32 of 87 here, 57 MB -> less
  [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) -I "$framework" -J "$gen" --custom-package "$pkg" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
echo "aapt: R for $pkg + ${#pkgs[@]} AAR packages; $(( ${#res_args[@]} / 2 )) AAR res dirs merged"
