#!/bin/bash
# Stand-in for the SMTP server that the reports are mailed through: fetches GreenMail
# standalone with Maven and starts it in the background on 127.0.0.1, SMTP on port 3025
# (IMAP 3143, POP3 3110, web API 8080), accepting any login. Its verbose log, where
# the mails that arrive can be read, goes to target/greenmail.log.
set -e
cd "$(dirname "$0")/.."
mvn -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target/stubs
nohup java -Dgreenmail.setup.test.all -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.auth.disabled \
	-Dgreenmail.verbose -jar target/stubs/greenmail-standalone-1.6.15.jar > target/greenmail.log 2>&1 &
echo "GreenMail started (pid $!), log in target/greenmail.log"
