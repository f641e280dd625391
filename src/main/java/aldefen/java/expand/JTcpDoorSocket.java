package aldefen.java.expand;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 * Non-blocking TCP channel that is either opened here for Connect or accepted by a server;
 * m_bAccept records which. The native handle comes from SetJniPtr.
 */
public class JTcpDoorSocket {
	private boolean m_bAccept = false;
	private SocketChannel m_socketChannel = null;
	private long m_lJniPtr = 0;
	
	public JTcpDoorSocket() {
		m_bAccept = false;
		try {
			m_socketChannel = SocketChannel.open();
			m_socketChannel.configureBlocking(false);
		} catch (Exception a_ex) {
			// this exception cannot be happen.
			a_ex.printStackTrace();
			assert(false);
		}
	}
	
	/**
	 * An accepted channel must not be used with Connect.
	 */
	public JTcpDoorSocket(SocketChannel a_socketChannel) {
		m_bAccept = true;
		assert(null != a_socketChannel);
		m_socketChannel = a_socketChannel;
		try {
			m_socketChannel.configureBlocking(false);
		} catch (Exception a_ex) {
			// this exception cannot be happen.
			a_ex.printStackTrace();
			assert(false);
		}
	}
	
	// public
	public boolean Connect(String a_strIPAddress, int a_iPort, long a_lWaitTime) {
		assert(!m_bAccept/* for enter */);
		boolean bRet = false;
		Selector selector = null;
		
		try {
			// begin async DNS lookup thread
			DNSLookupThread dnsLookupThread = new DNSLookupThread(a_strIPAddress);
			dnsLookupThread.start();
			
			// wait the thread to end (if live longer than a_lWaitTime return)
			dnsLookupThread.join(a_lWaitTime);
			// If the lookup is still running or has failed, this is null and false is returned.
			// The lookup thread keeps running.
			InetAddress netAddress = dnsLookupThread.GetNetAddress();
			
			if (null != netAddress) {
				// init IO mode to non-blocking
				m_socketChannel.configureBlocking(false);
				
				// async connect begin; true means it connected at once (a local address), and then
				// no connect event follows
				if (m_socketChannel.connect(new InetSocketAddress(netAddress.getHostAddress(), a_iPort))) {
					return true;
				}
				
				// interest with connect event
				selector = Selector.open();
				// A separate selector used only for this connect wait; it is closed at the end,
				// which also deregisters the channel.
				m_socketChannel.register(selector, SelectionKey.OP_CONNECT);
				
				// async connect wait
				int iSelect = selector.select(a_lWaitTime);
				// 0 means the wait timed out.
				if (1 != iSelect) {
					// connect failed
					bRet = false;
				} else {
					// connect successfully, check it
					Iterator<SelectionKey> it = selector.selectedKeys().iterator();
					if (!it.hasNext()) {
						// should we receive a connect-ready event?
						assert(false);
						bRet = false;
					} else {
						// handle the connect
						SelectionKey keyReady = it.next();
						it.remove();
						
						if (keyReady.isConnectable()) {
							SocketChannel soc = (SocketChannel)keyReady.channel();
							// check if connect has finished
							bRet = soc.finishConnect();
						} else {
							bRet = false;
						}
					}
				}
			}
		} catch (InterruptedException a_ex) {
			a_ex.printStackTrace();
			bRet = false;
		} catch (IOException a_ex) {
			a_ex.printStackTrace();
			bRet = false;
		} finally {
			if (null != selector) {
				try {
					selector.close();
				} catch (IOException a_ex) {
					a_ex.printStackTrace();
				}
			}
		}
		
		return bRet;
	}
	
	/**
	 * Returns the bytes written, which on a non-blocking channel can be fewer than the array
	 * length, even 0. Returns -1 when not connected or on error. The unsent rest is not kept.
	 */
	public int WriteData(byte[] a_arrByte) {
		int iNum = -1;
		ByteBuffer buffer = ByteBuffer.wrap(a_arrByte);
		if (buffer != null && m_socketChannel.isConnected()) {
			try {
				iNum = m_socketChannel.write(buffer);
			} catch (IOException a_ex) {
				iNum = -1;
				a_ex.printStackTrace();
			}
			((Buffer)buffer).clear();
		}
		
		return iNum;
	}
	
	public void Close() {
		try {
			m_socketChannel.close();
		} catch (IOException a_ex) {
			a_ex.printStackTrace();
		}
		// Zeroed so later native callbacks see no handle.
		m_lJniPtr = 0;
	}
	
	public final String GetIPAddress() {
		// Needs a connected channel; otherwise getInetAddress returns null.
		return m_socketChannel.socket().getInetAddress().getHostAddress();
	}
	
	public final SocketChannel GetSocketChannel() {
		return m_socketChannel;
	}
	
	public final void SetJniPtr(long a_lJniPtr) {
		m_lJniPtr = a_lJniPtr;
	}
	
	public final long GetJniPtr() {
		return m_lJniPtr;
	}
	
	/**
	 * getByName blocks with no timeout of its own, which is why it runs here. The synchronized
	 * accessors make the result visible to the caller even after a timed-out join.
	 */
	public class DNSLookupThread extends Thread {
		private InetAddress m_netAddress = null;
		private String m_strHostName = null;
		public DNSLookupThread(String a_strHostname) {
			m_strHostName = a_strHostname;
		}
		
		public void run() {
			try {
				InetAddress netAddress = InetAddress.getByName(m_strHostName);
				SetNetAddress(netAddress);
			} catch (UnknownHostException a_ex) {
				// invalid host
				a_ex.printStackTrace();
			}
		}
		
		private synchronized void SetNetAddress(InetAddress a_netAddress) {
			m_netAddress = a_netAddress;
		}
		
		public synchronized InetAddress GetNetAddress() {
			return m_netAddress;
		}
	}
}
