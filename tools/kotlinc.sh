#!/usr/bin/env bash
# Compiles the Kotlin sources (with the Java sources beside them as references) into the class
# folder. kotlinc misreads nested classes that sit in its own output folder, so the AARs' classes
# stay in aar-classes while it runs and are copied into the class folder afterwards.
# Usage: tools/kotlinc.sh <build directory> <compile classpath>
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
classpath=$(tr ':' '\n' <<< "$2" | grep -v -x "$out/classes" | tr '\n' ':')
java -cp "$out/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn \
    -jvm-target 17 -module-name playtv -cp "$classpath$out/aar-classes" -d "$out/classes" \
    "$top/src/main/java" "$top/stubs/java" "$out/generated-sources/aapt"
cp -r "$out/aar-classes/." "$out/classes/"
