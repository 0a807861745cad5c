/*
 * Checks JarInflaterEx end to end against the stubs. setUp builds a jar in memory and serves it
 * from a local HTTP server named by star.source. It points star.scratchpad and star.screen at
 * temporary files and captures System.out, where the Dialog stub prints. start calls started and
 * returns the threads it added, and run joins them so the assertions read the finished screen PNG
 * and scratchpad.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;
import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class JarInflaterExTest{
    private static final File PICTURE = new File("stubs/server/jyagi.gif");
    private static final String ERROR = "エラー: 通信失敗\n";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    /**
     * Zero by default, so the handler replies at once; a test that swaps in a count of one holds
     * the reply until countDown or ten seconds pass, since the handler reads this field on each
     * request.
     */
    private CountDownLatch gate = new CountDownLatch(0);
    private HttpServer server;
    private byte[] jar;
    private File scratchpad;
    private File screen;

    @Before
    public void setUp() throws Exception{
        jar = jar("jyagi.gif");
        scratchpad = folder.newFile();
        screen = new File(folder.getRoot(),"screen.png");
        System.setProperty("star.scratchpad",scratchpad.getPath());
        System.setProperty("star.screen",screen.getPath());
        server = HttpServer.create(new InetSocketAddress("localhost",0),0);
        server.createContext("/test.jar",exchange -> {
            try{
                gate.await(10,TimeUnit.SECONDS);
            }catch(InterruptedException e){
            }
            // jar is also read per request, so a test may replace it before run.
            exchange.sendResponseHeaders(200,jar.length);
            exchange.getResponseBody().write(jar);
            exchange.close();
        });
        server.start();
        System.setProperty("star.source","http://localhost:" + server.getAddress().getPort() + "/");
        System.setOut(new PrintStream(out,true,"UTF-8"));
    }

    @After
    public void tearDown(){
        System.setOut(stdout);
        server.stop(0);
    }

    /**
     * Builds a zip with test.txt holding 'A' and the picture under pictureName; any other name
     * gives a jar lacking jyagi.gif.
     */
    private static byte[] jar(String pictureName) throws Exception{
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try(ZipOutputStream zip = new ZipOutputStream(bytes)){
            zip.putNextEntry(new ZipEntry("test.txt"));
            zip.write('A');
            zip.putNextEntry(new ZipEntry(pictureName));
            zip.write(Files.readAllBytes(PICTURE.toPath()));
        }
        return bytes.toByteArray();
    }

    private static List<Thread> start(){
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        new JarInflaterEx().started(0);
        List<Thread> added = new ArrayList<>(Thread.getAllStackTraces().keySet());
        // Keeps only threads that are new and in this thread group; a thread that ended before the
        // second snapshot is not returned.
        added.removeIf(thread -> before.contains(thread) || thread.getThreadGroup() != Thread.currentThread().getThreadGroup());
        return added;
    }

    private static void run() throws Exception{
        for(Thread thread : start())
            thread.join();
    }

    @Test
    public void startedShowsTheCanvasAndRunsOnItsOwnThread() throws Exception{
        gate = new CountDownLatch(1);
        List<Thread> added = start();
        assertTrue(screen.exists());
        // While the reply is held, the screen file already exists and one new thread is alive, so
        // started returns before the download ends.
        assertEquals(1,added.size());
        gate.countDown();
        added.get(0).join();
    }

    @Test
    public void firstRunStoresAndDrawsTheJar() throws Exception{
        run();
        assertEquals(ImageIO.read(PICTURE).getRGB(0,0),ImageIO.read(screen).getRGB(0,120));
        byte[] stored = Files.readAllBytes(scratchpad.toPath());
        // The length is a two-byte big-endian header: 300 is stored as 1 and 44, and 1 * 256 + 44
        // gives 300; the high byte is read signed.
        assertEquals(jar.length,stored[0] * 256 + (stored[1] & 0xFF));
        assertArrayEquals(jar,Arrays.copyOfRange(stored,2,2 + jar.length));
    }

    @Test
    public void laterRunDrawsTheStoredJarWithoutTheServer() throws Exception{
        run();
        byte[] first = Files.readAllBytes(screen.toPath());
        screen.delete();
        // With the server stopped, the second run can only draw from the scratchpad, and empty
        // output means no dialog was shown.
        server.stop(0);
        run();
        assertArrayEquals(first,Files.readAllBytes(screen.toPath()));
        assertEquals("",out.toString("UTF-8"));
    }

    @Test
    public void missingEntryOrFailedDownloadShowsTheDialog() throws Exception{
        jar = jar("other.gif");
        run();
        assertTrue(out.toString("UTF-8").endsWith(ERROR));
        out.reset();
        // Without a stored jar or a server the download fails, and the length header must then
        // read zero.
        scratchpad.delete();
        server.stop(0);
        run();
        assertTrue(out.toString("UTF-8").endsWith(ERROR));
        byte[] stored = Files.readAllBytes(scratchpad.toPath());
        assertEquals(0,stored[0] | stored[1]);
    }
}
