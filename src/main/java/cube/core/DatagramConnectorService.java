/*
 * Runs a reliable packet channel over a datagram connector. connect starts the connector and a
 * tick timer, and the connector then calls back into the MessageHandler methods. sessionCreated
 * builds the PacketSender that send, resend, incoming acks and the timer all share. Each tick asks
 * the sender to transmit and folds the result into a congestion state. While the sender's last
 * estimate is negative, send blocks until a tick raises that state above zero or five seconds
 * pass. Listener callbacks for sent, received and failed packets run on a single-thread executor,
 * so they arrive one at a time, off the network and timer threads.
 */
package cube.core;

import cube.service.remotedesktop.connector.ConnectorService;
import cube.service.remotedesktop.connector.listener.ConnectionListener;
import cube.service.remotedesktop.connector.listener.ConnectorPacketListener;
import cube.utils.log.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.norvatix.common.DatagramConnector;
import net.norvatix.common.Message;
import net.norvatix.common.MessageHandler;
import net.norvatix.common.Session;

public class DatagramConnectorService implements ConnectorService, MessageHandler {

    private final long tickInterval = 50;

    private int window;
    private int threshold;

    private Timer tickTimer;
    private ExecutorService executor;

    private DatagramConnector connector;
    private PacketSender connection;

    private ConnectorPacketListener packetListener;
    private ConnectionListener connectionListener;

    public DatagramConnectorService(int preferredWindowSize) {
        this.window = preferredWindowSize;
        // Half the window, rounded: a window of 15 gives 7.5, so the threshold is 8. A congested
        // tick whose estimate reaches this size drops the state straight to -3.
        this.threshold = Math.round(this.window * 0.5f);
    }

    @Override
    public void connect(InetSocketAddress address) {
        // A second connect while a connector exists does nothing, so the executor and connector
        // are built once per connect/disconnect cycle.
        if (null != this.connector) {
            return;
        }

        this.executor = Executors.newSingleThreadExecutor();

        this.connector = new DatagramConnector();
        this.connector.setHandler(this);
        this.connector.connect(address);

        if (null == this.tickTimer) {
            this.tickTimer = new Timer("ConnectorServiceImpl#TickTimer");
            // The first tick runs after 100 ms and then every 50 ms, on the timer's own thread.
            this.tickTimer.schedule(new TickTask(), 100, this.tickInterval);
        }
    }

    @Override
    public void disconnect() {
        if (null != this.tickTimer) {
            this.tickTimer.cancel();
            this.tickTimer.purge();
            this.tickTimer = null;
            LogUtil.d("TickTimer stopped.");
        }

        if (null != this.connector) {
            this.connector.disconnect();
            this.connector = null;
        }

        this.executor.shutdown();
    }

    @Override
    public void send(final Packet packet) throws IOException {
        if (null == this.connection) {
            throw new IOException("Can not find connection");
        }

        // A negative estimate from the sender marks congestion. The caller then waits on the
        // sender's monitor for up to 5000 ms, woken by TickTask's notifyAll once the state climbs
        // back above zero. The packet is queued whether or not that wake-up came.
        if (this.connection.getLastEstimate() < 0) {
            try {
                synchronized (this.connection) {
                    this.connection.wait(5000);
                }
            } catch (InterruptedException e) {
            }
        }

        this.connection.enqueue(packet);
    }

    @Override
    public void resend(Packet packet) throws IOException {
        if (null == this.connection) {
            throw new IOException("Can not find connection");
        }

        // Resent packets go to the head of the queue, so they leave before packets queued by send.
        this.connection.enqueueFirst(packet);
    }

    @Override
    public void setPacketListener(ConnectorPacketListener listener) {
        this.packetListener = listener;
    }

    @Override
    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    @Override
    public void messageSent(Session session, Message message) {
    }

    @Override
    public void messageReceived(Session session, Message message) {
        byte[] data = message.get();

        // 获取数据包类型
        ChunkKind kind = PacketParser.parseType(data);
        if (null != kind) {
            if (kind == ChunkKind.Verification) {
                // 校验块
                Verifier ack = PacketParser.parseAck(data);
                // Acks are matched against packets the sender still holds. onPacketSent fires only
                // when markAcked returns true, so an ack that matches nothing or is refused raises
                // no callback.
                final Packet packet = this.connection.findPacket(ack);
                if (null != packet) {
                    if (this.connection.markAcked(packet)) {
                        // 回调
                        if (null != this.packetListener) {
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // 回调发送数据包
                                    DatagramConnectorService.this.packetListener.onPacketSent(DatagramConnectorService.this, packet);
                                }
                            });
                        }
                    }
                }
            } else if (kind == ChunkKind.Data) {
                // 数据块
                final Packet packet = PacketParser.parsePacket(data);
                // 将包序写入响应表
                Verifier ack = new Verifier(packet.getSequence());
                // The ack is recorded before markConfirmed, so this sequence is acknowledged even
                // when markConfirmed returns false and no onPacketReceived callback is made.
                this.connection.addAck(ack);
                if (this.connection.markConfirmed(packet)) {
                    // 回调
                    if (null != this.packetListener) {
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // 回调接收包
                                DatagramConnectorService.this.packetListener.onPacketReceived(DatagramConnectorService.this, packet);
                            }
                        });
                    }
                }
            }
        } else {
            // Logs the first four bytes of a datagram whose type could not be parsed; nothing else
            // is done with it.
            LogUtil.w("Unknown packet type: " + data[0] + " " + data[1] + " " + data[2] + " " + data[3]);
        }
    }

    @Override
    public void sessionCreated(Session session) {
        // One PacketSender is made per session, sized with the window from the constructor. Until
        // this runs, and after sessionDestroyed clears it, send and resend throw IOException and
        // ticks return at once.
        this.connection = new PacketSender(session);
        this.connection.setWindowSize(this.window);
    }

    @Override
    public void sessionOpened(Session session) {
        if (null != this.connectionListener) {
            this.connectionListener.onConnectionOpened(session);
        }
    }

    @Override
    public void sessionClosed(Session session) {
        if (null != this.connectionListener) {
            this.connectionListener.onConnectionClosed(session);
        }
    }

    @Override
    public void sessionDestroyed(Session session) {
        this.connection = null;
    }

    @Override
    public void errorOccurred(int errorCode, Session session, Message message) {
        if (null != this.connectionListener) {
            this.connectionListener.onConnectionFailed(errorCode, session);
        }
    }

    /**
     * Timer task that drives transmission and tracks an integer congestion state. The state starts
     * at 1, is passed to transmit, never drops below -5 and climbs by one per normal tick up to 1.
     */
    public class TickTask extends TimerTask {

        private int state;
        private PacketSender.SendResult lastResult;

        protected TickTask() {
            super();
            this.state = 1;
            this.lastResult = PacketSender.SendResult.Default;
        }

        @Override
        public void run() {
            if (null == DatagramConnectorService.this.connection) {
                return;
            }

            long time = System.currentTimeMillis();
            PacketSender.SendResult result = DatagramConnectorService.this.connection.transmit(2, this.state, time);
            if (result == PacketSender.SendResult.Default) {
                // 连接正常
                if (this.state < 1) {
                    ++this.state;
                    if (this.state > 0) {
                        synchronized (DatagramConnectorService.this.connection) {
                            DatagramConnectorService.this.connection.notifyAll();
                        }
                    }
                }
            } else if (result == PacketSender.SendResult.Estimate) {
                // 阻塞
                if (Math.abs(DatagramConnectorService.this.connection.getLastEstimate()) >= DatagramConnectorService.this.threshold) {
                    // Heavy congestion, with the estimate at or beyond the threshold, jumps to -3;
                    // lighter congestion steps down by one.
                    this.state = -3;
                } else {
                    --this.state;
                }
            } else if (result == PacketSender.SendResult.Resend) {
                // 重发
                --this.state;
                // A resend right after a normal tick costs two steps, so state 1 becomes -1;
                // consecutive resends cost one each.
                if (this.lastResult == PacketSender.SendResult.Default) {
                    --this.state;
                }
            }

            if (this.state < -5) {
                this.state = -5;
            }

            // The estimate callback fires only on the change into Estimate, not once per congested
            // tick. It is called directly on the timer thread.
            if (result != this.lastResult) {
                if (result == PacketSender.SendResult.Estimate
                        && null != DatagramConnectorService.this.connectionListener) {
                    // 触发拥塞控制事件
                    DatagramConnectorService.this.connectionListener.onConnectionEstimated(
                            DatagramConnectorService.this.connector.getSession(),
                            DatagramConnectorService.this.connection.getLastEstimate());
                }

                this.lastResult = result;
            }

            // Packets the sender gives up on are reported together in one executor task, in list
            // order.
            final List<Packet> failed = DatagramConnectorService.this.connection.drainTimedOut();
            if (null != failed && null != DatagramConnectorService.this.packetListener) {
                DatagramConnectorService.this.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (Packet packet : failed) {
                            DatagramConnectorService.this.packetListener.onPacketFailed(DatagramConnectorService.this, packet);
                        }
                    }
                });
            }
        }
    }
}
