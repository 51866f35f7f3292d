/*
 * A socket factory whose methods each construct a plain java.net.Socket from the given arguments,
 * without adding TLS or setting any socket options.
 */
package com.easy.exoplayer.widget;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public final class PlainSocketFactory extends SocketFactory {

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port) throws IOException {
        // The socket connects right away, so an unresolvable host or a failed connection comes
        // back as an IOException.
        return new Socket(host, port);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return new Socket(host, port, localAddress, localPort);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return new Socket(address, port);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return new Socket(address, port, localAddress, localPort);
    }

    @Override // javax.net.SocketFactory
    public final Socket createSocket() {
        // This socket is unconnected, so the caller must connect it before using it.
        return new Socket();
    }

}
