/*
 * Wraps a non-blocking server channel together with the native pointer reported with its events.
 * JSocketSelector registers the channel for accepts once Listen has bound it.
 */
package aldefen.java.expand;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;

public class JTcpServerSocket {
	private ServerSocketChannel m_serverSocketChannel = null;
	private long m_lJniPtr = 0;
	
	public JTcpServerSocket() {
		try {
			m_serverSocketChannel = ServerSocketChannel.open();
			m_serverSocketChannel.configureBlocking(false);
			// port can reuse when item is released but resource is not released.
			m_serverSocketChannel.socket().setReuseAddress(true);
		} catch (Exception a_ex) {
			// this exception cannot be happen.
			a_ex.printStackTrace();
			assert(false);
		}
	}
	
	// public
	public boolean Listen(int a_iPort) {
		boolean bRet = true;
		
		try {
			// Binds the wildcard address, and port 0 picks a free port; on failure the channel is
			// closed, so listening again needs a new object.
			m_serverSocketChannel.socket().bind(new InetSocketAddress(a_iPort));
		} catch (IOException a_exBind) {
			a_exBind.printStackTrace();
			bRet = false;
			
			try {
				m_serverSocketChannel.close();
			} catch (IOException a_exClose) {
				a_exClose.printStackTrace();
			}
		}
		
		return bRet;
	}
	
	public void Close() {
		try {
			m_serverSocketChannel.close();
		} catch (IOException a_ex) {
			a_ex.printStackTrace();
		}
		m_lJniPtr = 0;
	}
	
	public final ServerSocketChannel GetSocketChannel() {
		return m_serverSocketChannel;
	}
	
	public final void SetJniPtr(long a_lJniPtr) {
		m_lJniPtr = a_lJniPtr;
	}
	
	public final long GetJniPtr() {
		return m_lJniPtr;
	}
}
