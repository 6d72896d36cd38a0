#!/bin/bash
# Opens one phone running the chat MIDlet in MicroEmulator; run it twice for two phones.
# ./run.sh menu opens the billing menu's example host (stubs/MenuHost.java) instead.
cd "$(dirname "$0")"
if [ ! -f target/cp.txt ] || [ -n "$(find src stubs pom.xml -newer target/cp.txt)" ]; then
  mvn -q -B compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/cp.txt || exit 1
fi
CP=target/classes:$(cat target/cp.txt)
# The BlueCove emulator's server stands in for the phones' Bluetooth radios.
if ! (exec 3<>/dev/tcp/localhost/8090) 2>/dev/null; then
  java -cp "$CP" com.intel.bluetooth.emu.EmuServer > target/emuserver.log 2>&1 &
  sleep 2
fi
exec java -Dbluecove.stack=emulator -Dbluecove.emu.rmiRegistryHost=localhost -cp "$CP" \
  org.microemu.app.Main --appclassloader system "$([ "$1" = menu ] && echo MenuHost || echo app.chat.ChatMidlet)"
