/*
 * Tests DBConfig's console output with the password masked, URL building from constructor
 * arguments and from a properties file, trimming of file values, and the exception raised for a
 * missing file.
 */
package db;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class DBConfigTest {
    @Test
    public void mainPrintsShippedConfigWithPasswordMasked() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Sends System.out to an autoflushing buffer so main's output is captured; the finally
        // block restores the real stream even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            DBConfig.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        String n = System.lineSeparator();
        // Expects four lines (host, database, user, then the password as eight asterisks), each
        // ended by the platform line separator.
        assertEquals("localhost" + n + "program" + n + "app" + n + "********" + n, out.toString());
    }

    @Test
    public void givenValuesBuildUrlWithUtcByDefault() {
        DBConfig config = new DBConfig("db.example.org:3306", "shop", "alice", "pw");
        assertEquals("shop", config.getDatabase());
        assertEquals("jdbc:mysql://db.example.org:3306/shop?serverTimezone=UTC", config.getUrl());
        // The five-argument constructor puts the given zone into the URL as is, while the
        // four-argument one above falls back to UTC.
        assertEquals("jdbc:mysql://h/d?serverTimezone=Europe/Paris",
                new DBConfig("h", "d", "u", "p", "Europe/Paris").getUrl());
    }

    @Test
    public void fileValuesAreTrimmed() throws Exception {
        Path file = Files.createTempFile("db", ".properties");
        // The spaces, blank line, empty user and "p=w" value check that only the first '=' splits
        // a line and that values are trimmed.
        Files.write(file, "host = dbhost \n\ndatabase=shop\nuser=\npassword= p=w \ntimezone= Asia/Tokyo\n".getBytes());
        DBConfig config = new DBConfig(file.toString());
        assertEquals("dbhost", config.getHost());
        assertEquals("", config.getUser());
        assertEquals("p=w", config.getPassword());
        assertEquals("jdbc:mysql://dbhost/shop?serverTimezone=Asia/Tokyo", config.getUrl());
        // Without a timezone key, the URL built from the file also falls back to UTC.
        Files.write(file, "host=h\ndatabase=d\nuser=u\npassword=p\n".getBytes());
        assertEquals("jdbc:mysql://h/d?serverTimezone=UTC", new DBConfig(file.toString()).getUrl());
        Files.delete(file);
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileThrows() throws Exception {
        new DBConfig("no-such-file.properties");
    }
}
