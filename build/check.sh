#!/usr/bin/env bash
# Compile check while the tree is incomplete: Kotlin errors (kotlinc step) and every javac error,
# in a build folder of its own. Usage: build/check.sh <buildDir> [grep pattern to keep]
set -u
t=${1:-target/check}; pat=${2:-.}
mvn -q -o -DbuildDir=$t generate-sources >/dev/null 2>&1 || mvn -q -DbuildDir=$t generate-sources
[ -f $t/cp.txt ] || mvn -q -o -DbuildDir=$t dependency:build-classpath -Dmdep.outputFile=$t/cp.txt >/dev/null
echo "== kotlin"
mvn -B -q -o -DbuildDir=$t process-sources 2>&1 | grep -E '^.ERROR. file|^e: ' | sed "s,^.ERROR. file://$PWD/,," | grep -E "$pat" | head -200
echo "== java"
rm -rf $t/jc; mkdir -p $t/jc
javac -nowarn -proc:none -Xmaxerrs 100000 -d $t/jc -cp "$(cat $t/cp.txt):$t/classes" \
  $(find src/main/java stubs/java $t/generated-sources/r -name '*.java') 2>&1 | grep -E '\.java:[0-9]+: error' | grep -E "$pat" | sort | uniq | head -400
