/*
 * Runs a background thread that waits on socket events and reports them to a native package
 * through Jni calls. Each loop pass builds a fresh selector, lets the native side register
 * channels into it, selects, dispatches accept, read and write readiness, then closes the
 * selector. When the arrange call returns false, the thread sleeps on a signal until Wakeup or
 * Close. m_lock guards m_bRun and m_selector and is held by the thread except while it blocks.
 * Close stops the loop and joins the thread, which tells the native side to clear everything as
 * its last step.
 */
package aldefen.java.expand;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import aldefen.java.jnilink.Jni;
import aldefen.java.tool.thread.JWaitSignal;

public class JSocketPackage {
	private final long m_lJniPackage;
	private final Lock m_lock = new ReentrantLock();
	private final JWaitSignal m_signal = new JWaitSignal(false, false);
	private Thread m_thread = new JSocketPackageThread();
	private boolean m_bRun = false;
	private JSocketSelector m_selector = null;
	
	public JSocketPackage(long a_lJniPackage) {
		m_lJniPackage = a_lJniPackage;
		// m_bRun is set before the thread starts so its first loop check passes.
		m_bRun = true;
		m_thread.start();
	}
	
	/**
	 * Breaks a blocking select and sets the signal, so the worker rebuilds its selector from the
	 * native side's current state on the next pass; the lock keeps m_selector from being cleared
	 * between the null check and the wakeup.
	 */
	public void Wakeup() {
		m_lock.lock();
		if (m_selector != null) {
			m_selector.GetSelector().wakeup();
		}
		
		m_signal.SetSignal(true);
		m_lock.unlock();
	}
	
	/**
	 * Clears m_bRun under the lock and then wakes both wait points; join blocks until the worker
	 * has finished, including its ClearAll callback, so Close must not be called from the worker
	 * thread itself.
	 */
	public void Close() {
		m_lock.lock();
		m_bRun = false;
		if (m_selector != null) {
			m_selector.GetSelector().wakeup();
		}
		
		m_signal.SetSignal(true);
		m_lock.unlock();
		
		try {
			m_thread.join();
		} catch (InterruptedException a_ex) {
			a_ex.printStackTrace();
		}
	}
	
	// private class
	private class JSocketPackageThread extends Thread {
		@Override
		public void run() {
			m_lock.lock();
			while (m_bRun) {
				m_selector = new JSocketSelector();
				// On true, the lock is dropped for the blocking select so Wakeup and Close can get
				// in.
				if (Jni.JSocketPackage_ArrangeInfo(m_lJniPackage, m_selector)) {
					m_lock.unlock();
					
					// select
					int iSelect = 0;
					try {
						// A wakeup makes select return 0, so dispatch is skipped and the loop
						// rebuilds; a closed selector is only logged, and other I/O errors are
						// reported with code 1.
						iSelect = m_selector.GetSelector().select();
					} catch (ClosedSelectorException a_ex) {
						a_ex.printStackTrace();
					} catch (IOException a_ex) {
						a_ex.printStackTrace();
						Jni.JSocketPackage_Error(m_lJniPackage, 1);
					}
					
					m_lock.lock();
					if (iSelect > 0) {
						// handle the selected key
						Iterator<SelectionKey> it = m_selector.GetSelector().selectedKeys().iterator();
						while (it.hasNext()) {
							SelectionKey keyReady = it.next();
							// The selector never removes keys from its selected set itself, so
							// each one is removed here once handled.
							it.remove();
							
							if (keyReady.isAcceptable()) {
								// TCP server
								ServerSocketChannel serverChannel = (ServerSocketChannel)keyReady.channel();
								JTcpServerSocket serverObj = m_selector.GetTcpServer(serverChannel);
								assert(null != serverChannel && null != serverObj);
								
								try {
									SocketChannel socketNew = serverChannel.accept();
									JTcpDoorSocket socketNewObj = new JTcpDoorSocket(socketNew);
									Jni.JSocketPackage_NewConnect(m_lJniPackage, serverObj.GetJniPtr(), socketNewObj);
								} catch (IOException e) {
									e.printStackTrace();
									Jni.JSocketPackage_ErrorServer(m_lJniPackage, serverObj.GetJniPtr(), 1);
								}
								
							} else if (keyReady.isReadable()) {
								// TCP or UDP socket
								SelectableChannel channel = keyReady.channel();
								if (channel instanceof SocketChannel) {
									SocketChannel socketChannel = (SocketChannel)channel;
									JTcpDoorSocket socketObj = m_selector.GetTcpSocket(socketChannel);
									assert(null != socketObj);
									
									// recv data
									int iReadCount = 0;
									// Reads 1024-byte chunks until read returns 0 (drained) or -1
									// (end of stream), copying each chunk into an exact-length
									// array; 2500 pending bytes give chunks of 1024, 1024 and 452,
									// then 0.
									do {
										ByteBuffer bufferRead = ByteBuffer.allocate(1024);
										try {
											iReadCount = socketChannel.read(bufferRead);
										} catch (IOException e) {
											e.printStackTrace();
											Jni.JSocketPackage_ErrorSocket(m_lJniPackage, socketObj.GetJniPtr(), 1);
											break;
										}
										
										if (0 < iReadCount) {
											byte[] arrByte = new byte[iReadCount];
											((Buffer)bufferRead).flip();
											bufferRead.get(arrByte);
											Jni.JSocketPackage_Recv(m_lJniPackage, socketObj.GetJniPtr(), arrByte);
										}
									} while (0 < iReadCount);
									
									// -1 means the peer shut its output. After an I/O error,
									// iReadCount keeps its last non-negative value, so no
									// disconnect is reported on that path.
									if (iReadCount < 0) {
										// remote socket had been shutdown output
										Jni.JSocketPackage_BeenDisconnect(m_lJniPackage, socketObj.GetJniPtr());
									}
								} else if (channel instanceof DatagramChannel) {
									// UDP socket
									DatagramChannel datagramChannel = (DatagramChannel)channel;
									JUdpDoorSocket socketObj = m_selector.GetUdpSocket(datagramChannel);
									assert(null != socketObj);
									
									// Takes up to 4096 bytes per datagram, and receive drops the
									// rest of a longer one; the loop ends when receive returns
									// null because none is queued, and the sender address is not
									// passed on.
									do {
										ByteBuffer bufferRead = ByteBuffer.allocate(4096);
										try {
											SocketAddress sockaddr = datagramChannel.receive(bufferRead);
											if (null != sockaddr) {
												((Buffer)bufferRead).flip();
												// After the flip, limit equals the number of bytes
												// received.
												byte[] arrByte = new byte[bufferRead.limit()];
												bufferRead.get(arrByte);
												Jni.JSocketPackage_Recv(m_lJniPackage, socketObj.GetJniPtr(), arrByte);
											} else {
												// No package comes
												break;
											}
										} catch (IOException e) {
											e.printStackTrace();
											Jni.JSocketPackage_ErrorSocket(m_lJniPackage, socketObj.GetJniPtr(), 1);
											break;
										}
									} while (true);
								}
							} else if (keyReady.isWritable()) {
								// TCP socket
								SocketChannel socketChannel = (SocketChannel)keyReady.channel();
								JTcpDoorSocket socketObj = m_selector.GetTcpSocket(socketChannel);
								assert(null != socketChannel && null != socketObj);
								
								// Only write readiness is signalled here; the writing itself is
								// left to the native side.
								Jni.JSocketPackage_Send(m_lJniPackage, socketObj.GetJniPtr());
							} else {
								assert(false);
							}
						}
					}
				} else {
					// The signal is cleared while the lock is still held, so only a Wakeup or
					// Close after this point can set it again; -1 waits without a timeout.
					m_signal.SetSignal(false);
					m_lock.unlock();
					m_signal.WaitSignal(-1L);	// wait until signaled
					m_lock.lock();
				}
				
				// Closing the selector each pass deregisters all channels, and ArrangeInfo
				// registers them again on the next pass.
				if (m_selector != null) {
					m_selector.Clear();
					m_selector = null;
				}
			}
			m_lock.unlock();
			
			// Called once, after the loop ends and the lock is released.
			Jni.JSocketPackage_ClearAll(m_lJniPackage);
		}
	}
}
