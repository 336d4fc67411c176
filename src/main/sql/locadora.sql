/* Esquema do banco da locadora: tabelas e geradores usados pelos repositórios. */
CREATE TABLE cliente (
	id_cliente INTEGER NOT NULL PRIMARY KEY,
	nome VARCHAR(100),
	telefone VARCHAR(20),
	endereco VARCHAR(200)
);

CREATE TABLE dvd (
	id_dvd INTEGER NOT NULL PRIMARY KEY,
	nome VARCHAR(100),
	genero VARCHAR(20),
	censura VARCHAR(20),
	duracao VARCHAR(20),
	preco VARCHAR(20)
);

CREATE TABLE locacao (
	id_locacao INTEGER NOT NULL PRIMARY KEY,
	id_cliente INTEGER NOT NULL REFERENCES cliente (id_cliente),
	data_locacao VARCHAR(20),
	data_entrega VARCHAR(20)
);

CREATE TABLE dvd_locacao (
	id_dvd INTEGER NOT NULL REFERENCES dvd (id_dvd),
	id_locacao INTEGER NOT NULL REFERENCES locacao (id_locacao),
	PRIMARY KEY (id_dvd, id_locacao)
);

CREATE GENERATOR gen_id_cliente;
CREATE GENERATOR gen_id_dvd;
CREATE GENERATOR gen_id_locacao;
COMMIT;
