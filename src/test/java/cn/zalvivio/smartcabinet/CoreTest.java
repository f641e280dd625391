/*
 * Robolectric tests of the aldefen core classes called directly: library name lookup from a system
 * property, a file system helper on a temporary folder, a waitable signal and a thread lock across
 * real threads, and TCP and UDP socket wrappers on loopback sharing one selector. Each test builds
 * its own objects; only the first touches global state, putting the property back when done.
 */
package cn.zalvivio.smartcabinet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import aldefen.java.expand.JSocketSelector;
import aldefen.java.expand.JTcpDoorSocket;
import aldefen.java.expand.JTcpServerSocket;
import aldefen.java.expand.JUdpDoorSocket;
import aldefen.java.jnilink.Jni;
import aldefen.java.tool.filesystem.JFileSystem;
import aldefen.java.tool.thread.JThreadLock;
import aldefen.java.tool.thread.JWaitSignal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The core's Java half as its callers use it (under Robolectric: Jni shares the app's sandbox).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void jniLibraryNamesComeFromThePropertySplitOnSemicolonsOrTheDefault() {
        // The property is JVM-wide, so its value is saved and put back in finally.
        String saved = System.getProperty(Jni.s_strAldeFenJniPath);
        Jni.GetAldeFenJni();
        try {
            System.setProperty(Jni.s_strAldeFenJniPath, "A;;B");
            // The split keeps the empty name between the two semicolons, giving three entries.
            assertArrayEquals(new String[]{"A", "", "B"}, Jni.GetAldeFenJni());
            System.clearProperty(Jni.s_strAldeFenJniPath);
            assertArrayEquals(new String[]{"AldeFen_Jni"}, Jni.GetAldeFenJni());
        } finally {
            System.setProperty(Jni.s_strAldeFenJniPath, saved);
        }
    }

    @Test
    public void fileSystemCreatesListsAndDestroysFoldersWithSubFolders() throws Exception {
        JFileSystem fs = new JFileSystem();
        // root does not exist yet; CreatePath below makes it and sub in one call.
        String root = new File(folder.getRoot(), "root").getPath();
        String sep = fs.GetFolderSeparator();
        assertTrue(fs.CreatePath(root + sep + "sub"));
        assertTrue(fs.CreateFile(root + sep + "a.txt"));
        assertTrue(fs.CreateFile(root + sep + "sub" + sep + "b.txt"));
        // A file whose parent folder is missing is not created.
        assertFalse(fs.CreateFile(root + sep + "missing" + sep + "c.txt"));
        assertTrue(fs.IsFileExist(root + sep + "a.txt"));
        // IsPathExist is false for a file, so it tells folders from files.
        assertFalse(fs.IsPathExist(root + sep + "a.txt"));

        // Entries come back as one string joined by ';' and are compared as sets so order does not
        // matter. With (false,false) only direct children by name, (false,true) adds deeper
        // entries relative to root, and (true,true) gives full paths.
        assertEquals(set("a.txt", "sub"), set(fs.GetSubList(root, false, false).split(";")));
        assertEquals(set("a.txt", "sub", "sub" + sep + "b.txt"), set(fs.GetSubList(root, false, true).split(";")));
        assertEquals(set(root + sep + "a.txt", root + sep + "sub", root + sep + "sub" + sep + "b.txt"),
                set(fs.GetSubList(root, true, true).split(";")));

        assertTrue(fs.RemoveFile(root + sep + "a.txt"));
        // RemoveFile refuses a folder; DestroyDir then removes root with sub and its file still
        // inside.
        assertFalse(fs.RemoveFile(root + sep + "sub"));
        assertTrue(fs.DestroyDir(root));
        assertFalse(fs.IsPathExist(root));
        // A second DestroyDir on the removed folder gives false.
        assertFalse(fs.DestroyDir(root));
    }

    private static HashSet<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    @Test
    public void autoResetSignalLetsOneWaiterThroughPerSignalAndATimedWaitRunsOut() throws Exception {
        // By the checks below, this signal starts unset and lets one waiter through per SetSignal.
        final JWaitSignal signal = new JWaitSignal(true, false);
        final AtomicInteger through = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(2);
        for (int i = 0; i < 2; i++) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (signal.WaitSignal(5000)) {
                        through.incrementAndGet();
                    }
                    done.countDown();
                }
            }).start();
        }
        // The sleeps give both waiters time to block before each signal and the released one time
        // to count.
        Thread.sleep(200);
        signal.SetSignal(true);
        Thread.sleep(200);
        assertEquals(1, through.get());
        signal.SetSignal(true);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, through.get());
        // Each signal was consumed by a waiter, so none is left set.
        assertFalse(signal.IsSignal());

        assertFalse(signal.WaitSignal(50));
        // Created with the flags swapped, the signal starts set and a zero wait returns true at
        // once.
        assertTrue(new JWaitSignal(false, true).WaitSignal(0));

        // an interrupt ends an untimed wait, unsignalled, and leaves the thread interrupted
        final boolean[] result = {true, false};
        Thread waiter = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = signal.WaitSignal(-1);
                result[1] = Thread.currentThread().isInterrupted();
            }
        });
        waiter.start();
        Thread.sleep(200);
        waiter.interrupt();
        waiter.join(5000);
        // Set after the join so a waiter the interrupt did not end is not left blocked.
        signal.SetSignal(true);
        assertFalse(waiter.isAlive());
        assertFalse(result[0]);
        assertTrue(result[1]);
    }

    @Test
    public void threadLockKeepsOtherThreadsOutUntilUnlocked() throws Exception {
        final JThreadLock lock = new JThreadLock();
        final CountDownLatch entered = new CountDownLatch(1);
        // The test thread holds the lock before the other thread tries it.
        assertTrue(lock.Lock());
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                lock.Lock();
                entered.countDown();
                lock.UnLock();
            }
        });
        other.start();
        // Within 200 ms the other thread has not got past Lock.
        assertFalse(entered.await(200, TimeUnit.MILLISECONDS));
        assertTrue(lock.UnLock());
        assertTrue(entered.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void socketsListenConnectAndSendOnLoopbackAndTheSelectorSeesThemReady() throws Exception {
        JTcpServerSocket server = new JTcpServerSocket();
        // Port 0 lets the system pick a free port, read back on the next line.
        assertTrue(server.Listen(0));
        int tcpPort = server.GetSocketChannel().socket().getLocalPort();
        JSocketSelector selector = new JSocketSelector();
        selector.Register(server);

        JTcpDoorSocket client = new JTcpDoorSocket();
        assertTrue(client.Connect("127.0.0.1", tcpPort, 5000));
        // the selector of the connect wait is closed, so it holds the channel no longer
        assertFalse(client.GetSocketChannel().isRegistered());
        assertEquals("127.0.0.1", client.GetIPAddress());
        // One ready key: the pending connection on the registered server.
        assertEquals(1, selector.GetSelector().select(5000));
        SelectionKey accept = selector.GetSelector().selectedKeys().iterator().next();
        assertTrue(accept.isAcceptable());
        // GetTcpServer maps the raw channel back to the wrapper registered for it.
        assertEquals(server, selector.GetTcpServer((ServerSocketChannel) accept.channel()));
        // A selector never empties its selected-key set itself; without clearing, this key would
        // still be in it at the next select.
        selector.GetSelector().selectedKeys().clear();

        JTcpDoorSocket accepted = new JTcpDoorSocket(server.GetSocketChannel().accept());
        // The accepted channel is wrapped and registered so its incoming data shows up in the same
        // selector.
        selector.Register(accepted, false);
        assertEquals(5, client.WriteData("hello".getBytes()));
        assertEquals(1, selector.GetSelector().select(5000));
        SelectionKey read = selector.GetSelector().selectedKeys().iterator().next();
        assertTrue(read.isReadable());
        ByteBuffer received = ByteBuffer.allocate(16);
        assertEquals(accepted, selector.GetTcpSocket((SocketChannel) read.channel()));
        assertEquals(5, ((SocketChannel) read.channel()).read(received));
        selector.GetSelector().selectedKeys().clear();

        JUdpDoorSocket udp = new JUdpDoorSocket();
        assertTrue(udp.Open(0));
        selector.Register(udp);
        // The UDP port is read from the channel's local address after binding to 0.
        int udpPort = ((InetSocketAddress) udp.GetSocketChannel().getLocalAddress()).getPort();
        // WriteData is static: it is called on the class, not on udp, and sends one datagram to
        // the given address.
        assertTrue(JUdpDoorSocket.WriteData("127.0.0.1", udpPort, "ping".getBytes()));
        assertEquals(1, selector.GetSelector().select(5000));
        SelectionKey datagram = selector.GetSelector().selectedKeys().iterator().next();
        assertTrue(datagram.isReadable());
        assertEquals(udp, selector.GetUdpSocket((DatagramChannel) datagram.channel()));

        client.Close();
        accepted.Close();
        server.Close();
        udp.Close();
        selector.Clear();
    }
}
