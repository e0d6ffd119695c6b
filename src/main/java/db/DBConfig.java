package db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class DBConfig {
    private String configFileName;
    private String host, database, user, password, timezone, url;

    public static void main(String[] args) {
        DBConfig config = null;

        try {
            config = new DBConfig("db.properties");

            System.out.println(config.getHost());
            System.out.println(config.getDatabase());
            System.out.println(config.getUser());
            // Prints a fixed mask in place of a real password, but still prints null when none is
            // set.
            System.out.println(config.getPassword() == null ? null : "********");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DBConfig(String host, String dbName, String user, String passwd){
        // Delegating with UTC means the URL always carries a serverTimezone parameter.
        this(host,dbName,user,passwd,"UTC");
    }
    public DBConfig(String host, String dbName, String user, String passwd,String timezone){
        this.host=host;
        this.database=dbName;
        this.user=user;
        this.password=passwd;
        this.timezone=timezone;

        this.url=new StringBuilder("jdbc:mysql://").append(this.host).append("/").append(this.database)
                .append("?serverTimezone=").append(this.timezone).toString();
    }
    public DBConfig(String configFileName) throws Exception {
        this.configFileName = configFileName;

        File configFile = new File(this.configFileName);

        FileInputStream is = new FileInputStream(configFile);

        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        String line;
        HashMap<String, String> properties = new HashMap<String, String>();

        // each line is read as key=value
        while ((line = br.readLine()) != null) {
            // The limit of 2 keeps any later '=' in the value, so "password=a=b" stores "a=b".
            // Lines without '=' are skipped, and a repeated key keeps its last value.
            String[] keyValue = line.split("=", 2);
            if (keyValue.length == 2) properties.put(keyValue[0].trim(), keyValue[1]);
        }

        // A missing host, database, user or password key makes get return null, so trim throws a
        // NullPointerException. Values are trimmed here rather than when stored.
        this.host = properties.get("host").trim();
        this.database = properties.get("database").trim();
        this.user = properties.get("user").trim();
        this.password = properties.get("password").trim();
        // Only timezone is optional and falls back to UTC.
        this.timezone = properties.getOrDefault("timezone", "UTC").trim();

        this.url = new StringBuilder("jdbc:mysql://").append(this.host).append("/").append(this.database).append("?serverTimezone=").append(this.timezone).toString();

        br.close();
    }

    public String getHost() {
        return host;
    }

    public String getDatabase() {
        return database;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }
}
