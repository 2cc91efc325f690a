-- Tables of the monitoring server's database that the daily report reads.
create table if not exists pawzsettings (
	label varchar(100) primary key,
	value varchar(255)
);

create table if not exists puserpriv (
	username varchar(100) primary key,
	email varchar(1000),
	report_groups varchar(1000),
	report_type varchar(100),
	enable_dailyreport int default 1
);

create table if not exists trackit (
	trackitid int primary key,
	groupname varchar(100)
);

-- performance samples that the monitoring server records for each node of a trackit group
create table if not exists perfdata (
	nodename varchar(100),
	trackitid int,
	sampletime timestamp,
	cpu double precision,
	memory double precision,
	disk double precision,
	network double precision
);
