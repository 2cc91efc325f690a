-- Stand-in for the monitoring server that fills this database: settings, trackit groups,
-- users and a week of samples for a few nodes, up to Thursday 2026-12-17.
-- Load with: PGPASSWORD=pawz psql -h localhost -U pawz -d pawz -f stubs/sample-data.sql
delete from pawzsettings;
delete from puserpriv;
delete from trackit;
delete from perfdata;

insert into pawzsettings (label, value) values
	('SMTP Server', '127.0.0.1'),
	('SMTP Port', '3025'),
	('Sender', 'pawz-reports@localhost'),
	('User Email', 'pawz-reports@localhost'),
	('User Password', 'frperg'), -- rot13 of "secret"
	('Server Web Port', '8088'),
	('Peak Start', '9'),
	('Peak End', '17'),
	('CPU Threshold 1', '70'), ('CPU Threshold 2', '90'),
	('MEMORY Threshold 1', '75'), ('MEMORY Threshold 2', '90'),
	('DISK Threshold 1', '80'), ('DISK Threshold 2', '95'),
	('NETWORK Threshold 1', '60'), ('NETWORK Threshold 2', '85');

insert into trackit (trackitid, groupname) values
	(1, 'Web Servers'), (2, 'Databases'), (3, 'Mail Servers');

insert into puserpriv (username, email, report_groups, report_type, enable_dailyreport) values
	('alice', 'alice@example.com;alice.ops@example.com', '1,2', 'DayMax,PeakAv', 1),
	('bob', 'bob@example.com', '9', 'DayAv', 1),
	('carol', 'carol@example.com', '3', 'DayMax', 0);

-- hourly samples; the busy hours 9 to 16 add each node's peak load, and the load grows
-- day by day, so cells go from green through orange to red
insert into perfdata (nodename, trackitid, sampletime, cpu, memory, disk, network)
select n.nodename, n.trackitid, d.day + h * interval '1 hour',
	least(100, n.cpu + d.shift + case when h >= 9 and h < 17 then n.peak else 0 end),
	least(100, n.memory + d.shift),
	n.disk,
	least(100, n.network + case when h >= 9 and h < 17 then n.peak else 0 end)
from (values
	('web1', 1, 40, 45, 60, 70, 30),
	('web2', 1, 30, 35, 50, 85, 20),
	('db1', 2, 20, 20, 72, 97, 10),
	('mail1', 3, 10, 10, 30, 40, 5)
) n(nodename, trackitid, cpu, peak, memory, disk, network),
(values
	(date '2026-12-11', 0), (date '2026-12-14', 2), (date '2026-12-15', 4),
	(date '2026-12-16', 8), (date '2026-12-17', 12)
) d(day, shift),
generate_series(0, 23) h;
