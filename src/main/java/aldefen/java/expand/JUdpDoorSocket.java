/*
 * Wraps a non-blocking datagram channel for receiving, bound by Open and registered for reads by
 * JSocketSelector, together with the native pointer its events are reported with. Sending goes
 * through the static WriteData, which uses its own short-lived channel instead of the bound one.
 */
package aldefen.java.expand;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.DatagramChannel;

public class JUdpDoorSocket {
	private DatagramChannel m_socketChannel = null;
	private long m_lJniPtr = 0;
	
	public JUdpDoorSocket() {
		try {
			m_socketChannel = DatagramChannel.open();
			m_socketChannel.configureBlocking(false);
		} catch (Exception a_ex) {
			// this exception cannot be happen.
			a_ex.printStackTrace();
			assert(false);
		}
	}
	
	// public
	public boolean Open(int a_iPort) {
		try {
			// Binds the wildcard address on the given port, so datagrams to any local interface
			// arrive.
			m_socketChannel.socket().bind(new InetSocketAddress(a_iPort));
			return true;
		} catch (SocketException a_ex) {
			a_ex.printStackTrace();
			return false;
		}
	}
	
	public void Close() {
		try {
			m_socketChannel.close();
		} catch (IOException a_ex) {
			a_ex.printStackTrace();
		}
		m_lJniPtr = 0;
	}
	
	public final DatagramChannel GetSocketChannel() {
		return m_socketChannel;
	}
	
	public final void SetJniPtr(long a_lJniPtr) {
		m_lJniPtr = a_lJniPtr;
	}
	
	public final long GetJniPtr() {
		return m_lJniPtr;
	}
	
	/**
	 * Sends one datagram from a new blocking channel, closed again in every case. Returns false if
	 * the address does not resolve or the send fails.
	 */
	public static boolean WriteData(String a_strIPAddress, int a_iPort, byte[] a_arrByte) {
		boolean bRet = true;
		
		DatagramChannel socketChannel = null;
		try {
			socketChannel = DatagramChannel.open();
			socketChannel.configureBlocking(true);
		} catch (Exception a_ex) {
			// this exception cannot be happen.
			a_ex.printStackTrace();
			assert(false);
		}
		
		String strIPAddress = a_strIPAddress;
		// An empty address targets the limited broadcast address; WriteData("", 9000, data) sends
		// to port 9000 on every host of the local network.
		if (0 == a_strIPAddress.length()) {
			strIPAddress = "255.255.255.255";
		}
		
		DatagramPacket pkgData = null;
		try {
			pkgData = new DatagramPacket(a_arrByte, a_arrByte.length,
							InetAddress.getByName(strIPAddress), a_iPort);
		} catch (UnknownHostException a_ex) {
			// the ip address is invalid.
			a_ex.printStackTrace();
			bRet = false;
		}
		
		if (bRet) {
			try {
				// The channel is blocking, so this send returns only once the whole datagram is
				// handed off or has failed.
				socketChannel.socket().send(pkgData);
			} catch (IOException a_ex) {
				a_ex.printStackTrace();
				bRet = false;
			}
		}
		
		try {
			// Reached on every path, including a failed lookup or send.
			socketChannel.close();
		} catch (IOException a_ex) {
			a_ex.printStackTrace();
		}
		
		return bRet;
	}
}
