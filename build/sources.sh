#!/usr/bin/env bash
# target/src: src/main/java less the files named in build/excluded.txt, as links to the real files.
set -euo pipefail
rm -rf target/src && mkdir -p target/src
cp -rs "$PWD/src/main/java/." target/src/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | while read -r f; do
  [ -z "$f" ] || rm -f "target/src/${f#src/main/java/}"
done
