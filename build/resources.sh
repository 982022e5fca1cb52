#!/usr/bin/env bash
# Packages the app's resources with Debian's aapt so that every resource gets the id that the given R.java holds:
# writes values/public.xml (and an <item type="id"> for every R.id) from R.java for what the res dirs define,
# then runs aapt, which also writes the R class of the PullToRefresh library with the same ids.
# usage: resources.sh R.java AndroidManifest.xml framework-res.apk build-dir res-dir...
set -euo pipefail
rjava=$1 manifest=$2 framework=$3 out=$4
shift 4
gen=$out/res-gen
rm -rf "$gen" "$out/r-gen"
mkdir -p "$gen/values" "$out/r-gen" "$out/generated-sources/ptr-r/com"

# "type name" of every resource the res dirs define (file names, and names declared in values files)
defined() {
  for res in "$@"; do
    find "$res" -type f ! -path '*/values*' | sed -E 's|.*/([a-z]+)(-[^/]*)?/([^/.]+)(\.9)?\.[a-z]+$|\1 \3|'
    cat "$res"/values*/*.xml 2>/dev/null | tr '\n' ' ' | grep -oE '<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|item)( [a-z:]+="[^"]*")+' |
      sed -E 's/<(string-array|integer-array)/<array/; s/<([a-z]+) (.*)/\1 \2/' |
      awk '{ t = $1; n = ""; for (i = 2; i <= NF; i++) { if ($i ~ /^name=/) n = $i; if ($i ~ /^type=/) t = $i }
             gsub(/^[a-z]+="|"$/, "", n); gsub(/^type="|"$/, "", t); if (n != "" && n !~ /:/ && t != "item") print t, n }'
  done
}

defined "$@" | sort -u | awk '{ r = $2; gsub(/\./, "_", r); print $1, r, $2 }' > "$out/defined.txt"

awk '/public static final class/ { t = $5 }
     /public static final int [A-Za-z0-9_]+=0x/ { split($5, a, "="); sub(/;.*/, "", a[2]); print t, a[1], a[2] }' "$rjava" > "$out/r-ids.txt"

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '$1 == "id" { printf "    <item type=\"id\" name=\"%s\" />\n", $2 }' "$out/r-ids.txt"
  awk 'NR == FNR { name[$1 " " $2] = $3; next }
       $1 == "id" { printf "    <public type=\"id\" name=\"%s\" id=\"%s\" />\n", $2, $3; next }
       ($1 " " $2) in name { printf "    <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", $1, name[$1 " " $2], $3 }' \
    "$out/defined.txt" "$out/r-ids.txt"
  echo '</resources>'
} > "$gen/values/public.xml"

args=()
for res in "$@"; do args+=(-S "$res"); done
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$gen" "${args[@]}" -I "$framework" \
  -J "$out/r-gen" --extra-packages com.handmark.pulltorefresh.library -F "$out/resources.ap_"
cp -r "$out/r-gen/com/handmark" "$out/generated-sources/ptr-r/com/"
