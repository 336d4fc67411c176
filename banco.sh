#!/bin/sh
# Prepara o banco da locadora e executa o comando dado com as configurações do DBManager:
# instala o Firebird 3 (e o Xvfb) dos pacotes do Debian quando faltam, inicia o servidor quando
# não está no ar e cria o banco a partir de src/main/sql/locadora.sql quando ele não existe.
# Uso, como root: [BANCO=/caminho/do/banco.fdb] sh banco.sh comando [argumentos]
set -e
BANCO=${BANCO:-/var/lib/firebird/3.0/data/locadora.fdb}
if ! command -v isql-fb >/dev/null || ! command -v xvfb-run >/dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y firebird3.0-server firebird3.0-utils xvfb
fi
. /etc/firebird/3.0/SYSDBA.password
if ! pgrep -x fbguard >/dev/null; then
	mkdir -p /run/firebird3.0
	chown firebird:firebird /run/firebird3.0
	su -s /bin/sh -c "/usr/sbin/fbguard -daemon -forever" firebird
	for i in 1 2 3 4 5 6 7 8 9 10; do
		grep -q ":0BEA 00000000:0000 0A" /proc/net/tcp && break # porta 3050 ouvindo
		sleep 1
	done
fi
if [ ! -f "$BANCO" ]; then
	{ echo "CREATE DATABASE 'localhost:$BANCO' DEFAULT CHARACTER SET UTF8;"
	  cat "$(dirname "$0")/src/main/sql/locadora.sql"; } | isql-fb -q -u "$ISC_USER" -p "$ISC_PASSWORD"
fi
exec "$@" "-Dlocadora.url=jdbc:firebirdsql://localhost/$BANCO?encoding=UTF8" \
	"-Dlocadora.usuario=$ISC_USER" "-Dlocadora.senha=$ISC_PASSWORD"
