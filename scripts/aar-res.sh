#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources). Turns the project's AAR dependencies into
# something javac, kotlinc and Robolectric can use:
#   0. jetifies AARs that still use android.support.* (scripts/Jetify.java, jetifier-processor)
#   1. unzips each AAR (in Maven's resolution order) under $WORK/aars/NNN-artifact-version/ and
#      rewrites the few aapt2-only constructs that Debian's aapt (v1, Android 10) rejects
#   2. unzips its classes.jar and libs/*.jar into $CLASSES (target/classes)
#   3. runs aapt once over src/main/res + every AAR's res/ (app first, then AARs in Maven
#      order: first -S wins), writing R.java for the app package AND every AAR package that
#      has a non-empty R.txt, plus a binary resource APK (manifest, resources, assets)
#   4. writes com/android/tools/test_config.properties so Robolectric loads that APK.
# Needs: bash, unzip, java, aapt (apt-get install -y aapt unzip; add android-framework-res only
# if AAPT_FRAMEWORK points at /usr/share/android-framework-res/framework-res.apk)
set -euo pipefail

: "${AAR_LIST:?}" "${WORK:?}" "${CLASSES:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${R_OUT:?}" \
  "${APK_OUT:?}" "${TEST_CONFIG_OUT:?}" "${APP_PACKAGE:?}"
AAPT="${AAPT:-aapt}"
AAPT_FRAMEWORK="${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}"
ASSETS_DIR="${ASSETS_DIR:-}"
EXTRA_R_PACKAGES="${EXTRA_R_PACKAGES:-}"   # colon-separated, e.g. com.calrolix.foo:com.calrolix.bar

command -v "$AAPT" >/dev/null || { echo "aar-res.sh: '$AAPT' not found; run: apt-get install -y aapt" >&2; exit 1; }
command -v unzip >/dev/null || { echo "aar-res.sh: unzip not found; run: apt-get install -y unzip" >&2; exit 1; }
[ -f "$AAPT_FRAMEWORK" ] || { echo "aar-res.sh: aapt -I input $AAPT_FRAMEWORK missing" >&2; exit 1; }

# AAR resources are written for aapt2; rewrite the few constructs aapt v1 rejects.
aapt1_compat() {
  local f
  [ -d "$1/res" ] || return 0
  { grep -rlZE '<id |<attr [^>]*"android:|<dimen [^>]*>[-0-9.]+%' "$1/res" --include='*.xml' || true; } | while IFS= read -r -d '' f; do
    sed -i -E \
      -e 's#<id( [^>]*)/>#<item type="id"\1/>#g' \
      -e 's#<id( [^>]*)></id>#<item type="id"\1/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
  # <macro> (aapt2 only, e.g. material >= 1.7): inline every @macro/name, drop the definitions
  local macros
  macros=$(grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$1/res" --include='*.xml' || true)
  if [ -n "$macros" ]; then
    sed -E -e 's/[&|]/\\&/g' -e 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' <<< "$macros" > "$1/macros.sed"
    { grep -rlZE '@macro/|<macro ' "$1/res" --include='*.xml' || true; } | xargs -0 -r sed -i -E -f "$1/macros.sed" -f "$1/macros.sed" -e '/<macro name=/d'
  fi
  # aapt v1 resolves @id/x in file order; aapt2 allows forward references. @+id/ works for both.
  { grep -rlZ '"@id/' "$1/res" --include='*.xml' --exclude-dir='values*' || true; } | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

t0=$(date +%s)
rm -rf "$WORK/aars" "$R_OUT"
mkdir -p "$WORK/aars" "$CLASSES" "$R_OUT" "$(dirname "$APK_OUT")" "$TEST_CONFIG_OUT/com/android/tools"

res_args=()
asset_args=()
[ -d "$RES_DIR" ] && res_args+=(-S "$RES_DIR")
[ -n "${STUBS_RES_DIR:-}" ] && [ -d "$STUBS_RES_DIR" ] && res_args+=(-S "$STUBS_RES_DIR")
[ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")
pkgs=":"
n=0
# AAR_LIST is dependency:build-classpath output: paths joined by ':' in Maven's order
IFS=':' read -r -a aars <<< "$(tr -d '\n' < "$AAR_LIST")"

# Jetifier: AARs still compiled against android.support.* (e.g. SmartRefreshLayout 2.x on Central) are
# rewritten to androidx.* like Gradle's android.enableJetifier=true does. JETIFIER_CP comes from antrun.
mkdir -p "$WORK/jetified"
jet_args=()
for i in "${!aars[@]}"; do
  aar="${aars[$i]}"; [ -n "$aar" ] || continue
  rm -f "$WORK/probe.jar"; unzip -p "$aar" classes.jar > "$WORK/probe.jar" 2>/dev/null || true
  refs=$( { unzip -p "$WORK/probe.jar" 2>/dev/null || true; } | { grep -aoE 'android/support/|androidx/' || true; } | sort -u | tr '\n' ' ')
  if [[ "$refs" == *android/support/* && "$refs" != *androidx/* ]]; then
    out="$WORK/jetified/$(basename "$aar")"
    jet_args+=("$aar" "$out"); aars[$i]="$out"
  fi
done
if [ ${#jet_args[@]} -gt 0 ]; then
  [ -n "${JETIFIER_CP:-}" ] || { echo "aar-res.sh: AARs need Jetifier but JETIFIER_CP is empty" >&2; exit 1; }
  echo "aar-res.sh: jetifying $(( ${#jet_args[@]} / 2 )) AAR(s): $(printf '%s\n' "${jet_args[@]}" | awk 'NR%2==1' | xargs -n1 basename | tr '\n' ' ')"
  java -cp "$JETIFIER_CP" "$(dirname "$0")/Jetify.java" "${jet_args[@]}"
fi

for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n+1))
  # .../repository/<group path>/<artifact>/<version>/<file>.aar -> NNN-artifact-version (unique, ordered)
  ver_dir=$(dirname "$aar"); art_dir=$(dirname "$ver_dir")
  d="$WORK/aars/$(printf %03d "$n")-$(basename "$art_dir")-$(basename "$ver_dir")"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  aapt1_compat "$d"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # a library needs its own R class at run time if it has resources of its own (R.txt non-empty)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && [[ "$pkgs" != *":$p:"* ]]; then pkgs="$pkgs$p:"; fi
  fi
done
if [ -n "$EXTRA_R_PACKAGES" ]; then pkgs="$pkgs$EXTRA_R_PACKAGES:"; fi
pkgs="${pkgs#:}"; pkgs="${pkgs%:}"
t1=$(date +%s)

# -f overwrite, -m make package dirs under -J, --auto-add-overlay: AAR res dirs are overlays.
# PNGs are crunched (that is also what compiles 9-patches; --no-crunch would leave them raw).
# AAPT_EXTRA_ARGS: anything else, e.g. --no-crunch if a huge drawable set makes aapt slow.
"$AAPT" package -f -m --auto-add-overlay ${AAPT_EXTRA_ARGS:-} \
  -M "$MANIFEST" -I "$AAPT_FRAMEWORK" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  ${pkgs:+--extra-packages "$pkgs"} \
  -J "$R_OUT" -F "$APK_OUT"
# aapt writes ~40k lines of javadoc per R.java (one copy per package); strip it so javac/kotlinc stay fast
find "$R_OUT" -name R.java | while IFS= read -r f; do
  awk '/^[ \t]*\/\*\*/{c=1} c{ if (/\*\//) c=0; next } NF{print}' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done
t2=$(date +%s)

cat > "$TEST_CONFIG_OUT/com/android/tools/test_config.properties" <<EOF
# generated by scripts/aar-res.sh; read by Robolectric's DefaultManifestFactory
android_merged_manifest=$MANIFEST
android_resource_apk=$APK_OUT
android_custom_package=$APP_PACKAGE
EOF
echo "aar-res.sh: $n AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PACKAGE + $(tr ':' '\n' <<< "$pkgs" | grep -c .) packages; unzip+jetify $((t1-t0))s, aapt $((t2-t1))s"
