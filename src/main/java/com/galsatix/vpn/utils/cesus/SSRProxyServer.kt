/*
 * Runs a local SOCKS5 proxy on the loopback interface and relays each client connection to the
 * server named in an SSRConfig. start binds the listening socket and spawns an acceptor thread,
 * and every accepted socket gets its own SSRProxyHandler thread. That handler answers the SOCKS5
 * greeting, parses one CONNECT request, opens a TCP connection to the configured server and sends
 * it the target as a "host:port" text line. It then hands both sockets to two copying threads. The
 * isRunning flag is shared by start, the acceptor loop and stop, and stop clears it before closing
 * the listening socket.
 */
package com.galsatix.vpn.utils.cesus

import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

class SSRProxyServer(private val localPort: Int, private val ssrConfig: SSRConfig) {

    private var serverSocket: ServerSocket? = null
    /**
     * Written by stop on the caller's thread and read by the acceptor thread, hence volatile.
     */
    @Volatile private var isRunning = false
    /**
     * Handler threads are pruned of finished ones on every accept, so the list holds the live
     * handlers that stop interrupts.
     */
    private val clientThreads = CopyOnWriteArrayList<Thread>()

    /**
     * Returns false after logging when the listening socket cannot be created, for example when
     * localPort is already in use. True means the acceptor thread has been started.
     */
    fun start(): Boolean {
        return try {
            // Backlog of 50 pending connections, bound to the loopback address so only connections
            // from this device are accepted.
            serverSocket = ServerSocket(localPort, 50, InetAddress.getLoopbackAddress())
            isRunning = true

            Thread {
                while (isRunning) {
                    try {
                        val clientSocket = serverSocket?.accept()
                        clientSocket?.let {
                            val handler = Thread(SSRProxyHandler(it, ssrConfig))
                            clientThreads.removeAll { t -> !t.isAlive }
                            clientThreads.add(handler)
                            handler.start()
                        }
                    } catch (e: IOException) {
                        // Closing the socket in stop makes accept throw, and since isRunning is
                        // already false by then, that expected exception is not logged and the
                        // loop exits.
                        if (isRunning) {
                            Log.e("SSRProxy", "", e)
                        }
                    }
                }
            }.start()

            Log.d("SSRProxy", "SSR代理启动成功，本地端口: $localPort" +
                    "${ssrConfig.server}:${ssrConfig.serverPort}")
            true
        } catch (e: Exception) {
            Log.e("SSRProxy", "", e)
            false
        }
    }

    fun stop() {
        // Cleared before the socket is closed; otherwise the acceptor would log the resulting
        // exception and keep looping on a closed socket.
        isRunning = false
        serverSocket?.close()
        clientThreads.forEach { it.interrupt() }
        clientThreads.clear()
        Log.d("SSRProxy", "")
    }


    /**
     * Serves one client connection: a SOCKS5 greeting, then one request, then either a relay or a
     * failure reply.
     */
    private class SSRProxyHandler(
        private val clientSocket: Socket,
        private val ssrConfig: SSRConfig
    ) : Runnable {
        // Set once data forwarding has taken the client socket over; its threads close it.
        private var forwarding = false

        override fun run() {
            try {
                handleClientRequest()
            } catch (e: Exception) {
                Log.e("SSRProxy", "", e)
            } finally {
                try {
                    // Once forwarding has started, the copy threads own the client socket and
                    // close it themselves; closing it here would cut the relay as soon as run
                    // returns.
                    if (!forwarding) clientSocket.close()
                } catch (e: IOException) {
                }
            }
        }

        private fun handleClientRequest() {
            val inputStream = clientSocket.getInputStream()
            val outputStream = clientSocket.getOutputStream()


            if (!performSocks5Handshake(inputStream, outputStream)) {
                return
            }


            // A single read, at most 256 bytes, is taken as the whole request.
            val request = ByteArray(256)
            val requestLength = inputStream.read(request)


            // Seven bytes is the smallest size admitted: four header bytes plus at least one
            // address byte and two port bytes.
            if (requestLength < 7) {
                Log.e("SSRProxy", "")
                return
            }


            val (targetHost, targetPort) = parseSocks5Request(request, requestLength)
            // An empty host is the failure marker returned by parseSocks5Request.
            if (targetHost.isEmpty()) {
                Log.e("SSRProxy", "解析目标地址失败")
                return
            }

            Log.d("SSRProxy", "$targetHost:$targetPort")


            connectThroughSSR(targetHost, targetPort, inputStream, outputStream)
        }

        /**
         * Accepts any client that sends version 5 in at least three bytes and always replies with
         * method 0, without looking at the methods the client listed.
         */
        private fun performSocks5Handshake(
            input: InputStream,
            output: OutputStream
        ): Boolean {
            return try {
                val handshake = ByteArray(256)
                val length = input.read(handshake)

                if (length < 3 || handshake[0] != 0x05.toByte()) {
                    Log.e("SSRProxy", "不支持的SOCKS版本")
                    return false
                }

                // version 5, method 0: no authentication
                output.write(byteArrayOf(0x05, 0x00))
                output.flush()
                true
            } catch (e: Exception) {
                Log.e("SSRProxy", "", e)
                false
            }
        }

        private fun parseSocks5Request(
            request: ByteArray,
            length: Int
        ): Pair<String, Int> {
            return try {

                // Byte 1 is the command, and only 0x01 (CONNECT) is handled.
                if (request[1] != 0x01.toByte()) {
                    throw IOException("不支持的SOCKS5命令: ${request[1]}")
                }


                // Request layout is version, command, reserved byte, address type at index 3, the
                // address from index 4, then a two-byte big-endian port.
                val addressType = request[3]
                var targetHost: String
                var targetPort: Int

                when (addressType) {
                    0x01.toByte() -> {

                        targetHost = InetAddress.getByAddress(request.copyOfRange(4, 8)).hostAddress
                        // The port is big-endian, so bytes 0x01 0xBB give (1 shl 8) or 187 = 443.
                        targetPort = ((request[8].toInt() and 0xFF shl 8) or (request[9].toInt() and 0xFF))
                    }
                    0x03.toByte() -> {

                        // Domain form has one length byte at index 4, the name from index 5, and
                        // the port right after it; a length of 11 puts the port at indexes 16 and
                        // 17.
                        val domainLength = request[4].toInt() and 0xFF
                        if (domainLength + 4 + 2 > length) {
                            throw IOException("域名长度超出数据范围")
                        }
                        // Decoded with Kotlin's default UTF-8 charset.
                        targetHost = String(request.copyOfRange(5, 5 + domainLength))
                        targetPort = ((request[5 + domainLength].toInt() and 0xFF shl 8) or
                                (request[6 + domainLength].toInt() and 0xFF))
                    }
                    0x04.toByte() -> {

                        // IPv6 form has 16 address bytes at indexes 4 to 19 and the port at 20 and
                        // 21.
                        targetHost = InetAddress.getByAddress(request.copyOfRange(4, 20)).hostAddress
                        targetPort = ((request[20].toInt() and 0xFF shl 8) or (request[21].toInt() and 0xFF))
                    }
                    else -> {
                        throw IOException("不支持的地址类型: $addressType")
                    }
                }

                Pair(targetHost, targetPort)
            } catch (e: Exception) {
                Log.e("SSRProxy", "", e)
                // Any exception above, such as an index past the 256-byte buffer, becomes this
                // marker.
                Pair("", -1)
            }
        }

        /**
         * The SOCKS5 success reply is sent only after the upstream socket connects and the target
         * line is written, so a failure at either step yields the failure reply instead.
         */
        private fun connectThroughSSR(
            targetHost: String,
            targetPort: Int,
            input: InputStream,
            output: OutputStream
        ) {
            var ssrSocket: Socket? = null
            try {

                Log.d("SSRProxy", "${ssrConfig.server}:${ssrConfig.serverPort}")
                ssrSocket = Socket(ssrConfig.server, ssrConfig.serverPort)

                performSimplifiedSSRHandshake(ssrSocket, targetHost, targetPort)

                sendSocks5SuccessResponse(output)

                startDataForwarding(clientSocket, ssrSocket)
                // Set after the copy threads start, so run's finally leaves the client socket
                // open.
                forwarding = true

            } catch (e: Exception) {
                Log.e("SSRProxy", "通过SSR连接失败", e)
                // The client socket is then closed by run's finally, since forwarding is still
                // false.
                sendSocks5FailureResponse(output)
                ssrSocket?.close()
            }
        }

        private fun performSimplifiedSSRHandshake(
            ssrSocket: Socket,
            targetHost: String,
            targetPort: Int
        ) {
            val outputStream = ssrSocket.getOutputStream()

            // Sent as one text line, e.g. example.com:443 followed by a newline, UTF-8 encoded.
            val targetInfo = "$targetHost:$targetPort\n"
            outputStream.write(targetInfo.toByteArray())
            outputStream.flush()

            Log.d("SSRProxy", "发送目标信息到SSR节点: $targetInfo")
        }

        private fun sendSocks5SuccessResponse(output: OutputStream) {
            try {
                // succeeded, bound address 0.0.0.0:0
                val response = byteArrayOf(0x05, 0x00, 0x00, 0x01, 0, 0, 0, 0, 0, 0)
                output.write(response)
                output.flush()
                Log.d("SSRProxy", "发送SOCKS5成功响应")
            } catch (e: Exception) {
                Log.e("SSRProxy", "发送SOCKS5响应失败", e)
            }
        }

        private fun sendSocks5FailureResponse(output: OutputStream) {
            try {
                // general failure, bound address 0.0.0.0:0
                val response = byteArrayOf(0x05, 0x01, 0x00, 0x01, 0, 0, 0, 0, 0, 0)
                output.write(response)
                output.flush()
            } catch (e: Exception) {
            }
        }

        /**
         * Two threads copy in opposite directions, and each closes its destination socket when its
         * source ends or fails. That makes the other thread's blocking read fail and finish, so
         * one side closing tears down both.
         */
        private fun startDataForwarding(
            clientSocket: Socket,
            ssrSocket: Socket
        ) {

            Thread {
                try {
                    val clientInput = clientSocket.getInputStream()
                    val ssrOutput = ssrSocket.getOutputStream()

                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    while (clientInput.read(buffer).also { bytesRead = it } != -1) {

                        // The transform returns a copy of just the first bytesRead bytes, so the
                        // whole returned array is written.
                        val encryptedData = simulateSSREncryption(buffer, bytesRead)

                        ssrOutput.write(encryptedData)
                        ssrOutput.flush()
                    }
                } catch (e: Exception) {
                    Log.d("SSRProxy", "")
                } finally {
                    try {
                        ssrSocket.close()
                    } catch (e: IOException) {
                    }
                }
            }.start()

            Thread {
                try {
                    val ssrInput = ssrSocket.getInputStream()
                    val clientOutput = clientSocket.getOutputStream()

                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    while (ssrInput.read(buffer).also { bytesRead = it } != -1) {

                        val decryptedData = simulateSSRDecryption(buffer, bytesRead)

                        // Only the first bytesRead bytes of the returned copy are written.
                        clientOutput.write(decryptedData, 0, bytesRead)
                        clientOutput.flush()
                    }
                } catch (e: Exception) {
                    Log.d("SSRProxy", "")
                } finally {
                    try {
                        clientSocket.close()
                    } catch (e: IOException) {
                    }
                }
            }.start()
        }

        /**
         * Returns the first length bytes unchanged, in a new array.
         */
        private fun simulateSSREncryption(data: ByteArray, length: Int): ByteArray {
            return data.copyOf(length)
        }

        private fun simulateSSRDecryption(data: ByteArray, length: Int): ByteArray {
            return data.copyOf(length)
        }
    }
}
