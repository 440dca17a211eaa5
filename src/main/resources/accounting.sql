-- The database and table that util.InsertBlob stores a file's bytes in.
CREATE DATABASE IF NOT EXISTS accounting;
USE accounting;
CREATE TABLE IF NOT EXISTS blob_table (
    id INT AUTO_INCREMENT PRIMARY KEY,
    binary_stuff LONGBLOB
);
