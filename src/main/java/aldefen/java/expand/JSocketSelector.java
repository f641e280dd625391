/*
 * Bundles one NIO selector with maps from each registered channel back to its wrapper object, so
 * the channel of a ready key can be turned into its wrapper and native pointer. Servers register
 * for accept, UDP sockets for read, and TCP sockets for read, with write optional. JSocketPackage
 * builds one per loop pass and calls Clear to close it; Clear does not empty the maps.
 */
package aldefen.java.expand;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;

public class JSocketSelector {
	private Selector m_selector = null;
	private Map<ServerSocketChannel, JTcpServerSocket> m_mapTcpServer = new HashMap<ServerSocketChannel, JTcpServerSocket>();
	private Map<SocketChannel, JTcpDoorSocket> m_mapTcpSocket = new HashMap<SocketChannel, JTcpDoorSocket>();
	private Map<DatagramChannel, JUdpDoorSocket> m_mapUdpSocket = new HashMap<DatagramChannel, JUdpDoorSocket>();
	
	public JSocketSelector() {
		try {
			m_selector = Selector.open();
		} catch (IOException a_ex) {
			// this exception cannot be happen.
			a_ex.printStackTrace();
			assert(false);
		}
	}
	
	// public
	public final void Register(JTcpServerSocket a_server) {
		try {
			// Registration comes before the put, so a closed channel throws before it enters the
			// map; register also requires non-blocking mode, which the wrapper constructors set.
			a_server.GetSocketChannel().register(m_selector, SelectionKey.OP_ACCEPT);
			m_mapTcpServer.put(a_server.GetSocketChannel(), a_server);
		} catch (ClosedChannelException e) {
			// Error occurs when socket channel is closed.
			e.printStackTrace();
			assert(false);
		}
	}
	
	public final void Register(JTcpDoorSocket a_socket, boolean a_bWrite) {
		// With a_bWrite true, the interest set is OP_READ | OP_WRITE, that is 1 | 4 = 5.
		int iReg = SelectionKey.OP_READ;
		if (a_bWrite) {
			iReg |= SelectionKey.OP_WRITE;
		}
		
		try {
			a_socket.GetSocketChannel().register(m_selector, iReg);
			m_mapTcpSocket.put(a_socket.GetSocketChannel(), a_socket);
		} catch (ClosedChannelException e) {
			// Error occurs when socket channel is closed.
			e.printStackTrace();
			assert(false);
		}
	}
	
	public final void Register(JUdpDoorSocket a_socket) {
		try {
			a_socket.GetSocketChannel().register(m_selector, SelectionKey.OP_READ);
			m_mapUdpSocket.put(a_socket.GetSocketChannel(), a_socket);
		} catch (ClosedChannelException e) {
			// Error occurs when socket channel is closed.
			e.printStackTrace();
			assert(false);
		}
	}
	
	public final Selector GetSelector() {
		return m_selector;
	}
	
	public final JTcpServerSocket GetTcpServer(ServerSocketChannel a_serverChannel) {
		return m_mapTcpServer.get(a_serverChannel);
	}
	
	public final JTcpDoorSocket GetTcpSocket(SocketChannel a_socketChannel) {
		return m_mapTcpSocket.get(a_socketChannel);
	}
	
	public final JUdpDoorSocket GetUdpSocket(DatagramChannel a_socketChannel) {
		return m_mapUdpSocket.get(a_socketChannel);
	}
	
	public final void Clear() {
		if (m_selector != null) {
			// Closing deregisters every channel but leaves the channels open; m_selector becomes
			// null only if close succeeds.
			m_selector.selectedKeys().clear();
			try {
				m_selector.close();
				m_selector = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
