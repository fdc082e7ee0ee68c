#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if it is absent, starts it, and creates the database
# and user that the default config.yml names.
set -e
if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq
	apt-get install -y -qq mariadb-server >/dev/null
fi
service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS moneysql;
CREATE USER IF NOT EXISTS 'moneysql'@'localhost' IDENTIFIED BY 'moneysql';
GRANT ALL ON moneysql.* TO 'moneysql'@'localhost';"
