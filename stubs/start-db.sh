#!/bin/bash
# Stand-in for the monitoring server's own database set-up: run as root, it starts
# PostgreSQL 15 (cluster 15/main), creates the role and database that pawzdb.properties
# names if they are missing, and loads the schema.
set -e
cd "$(dirname "$0")/.."
prop() { sed -n "s/^$1=//p" pawzdb.properties; }
url=$(prop url); user=$(prop user); password=$(prop password)
db=${url##*/}
pg_ctlcluster 15 main start >/dev/null 2>&1 || pg_ctlcluster 15 main status >/dev/null
until pg_isready -q; do sleep 1; done
as_postgres() { su postgres -c "psql -v ON_ERROR_STOP=1 -qtA $*"; }
if [ -z "$(as_postgres "-c \"select 1 from pg_roles where rolname = '$user'\"")" ]; then
	as_postgres "-c \"create role $user login password '$password'\""
fi
if [ -z "$(as_postgres "-c \"select 1 from pg_database where datname = '$db'\"")" ]; then
	as_postgres "-c \"create database $db owner $user\""
fi
PGOPTIONS="-c client_min_messages=warning" PGPASSWORD=$password psql -v ON_ERROR_STOP=1 -q -h localhost -U "$user" -d "$db" -f src/main/sql/schema.sql
