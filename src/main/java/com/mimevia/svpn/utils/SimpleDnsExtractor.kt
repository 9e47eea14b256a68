/*
 * Pulls the first query name out of a raw DNS message by walking length-prefixed labels after the
 * 12-byte header and joining them with dots. Malformed input yields null or a partial name rather
 * than an exception.
 */
package com.mimevia.svpn.utils

import java.net.DatagramPacket

/**
 * 简单的DNS包域名提取器，避免复杂的依赖
 */
object SimpleDnsExtractor {
    
    /**
     * 从DNS数据包中提取域名
     */
    fun extractDomain(dnsData: ByteArray): String? {
        if (dnsData.size < 13) return null // DNS header is 12 bytes + at least 1 byte for query
        
        try {
            // 跳过DNS头部（12字节）
            var offset = 12
            val domainBuilder = StringBuilder()
            var firstLabel = true
            
            while (offset < dnsData.size) {
                val length = dnsData[offset].toInt() and 0xFF
                
                // 域名结束标志
                if (length == 0) break
                
                // 检查是否是压缩指针
                if ((length and 0xC0) == 0xC0) {
                    // 压缩指针，不处理
                    break
                }
                
                // 验证长度是否合理
                if (length > 63 || offset + 1 + length > dnsData.size) {
                    // A label over 63 bytes or one running past the buffer stops the walk, so the
                    // labels read so far are still returned as a partial name.
                    break
                }
                
                // 添加分隔符
                if (!firstLabel) {
                    domainBuilder.append('.')
                }
                firstLabel = false
                
                // 添加标签
                offset++
                val label = String(dnsData, offset, length, Charsets.UTF_8)
                domainBuilder.append(label)
                offset += length
            }
            
            val domain = domainBuilder.toString()
            return if (domain.isNotEmpty()) domain else null
        } catch (e: Exception) {
            return null
        }
    }
    
    /**
     * 从DatagramPacket中提取域名
     */
    fun extractDomainFromPacket(packet: DatagramPacket): String? {
        // The receive buffer can be larger than the datagram, so it is cut to packet.length before
        // parsing.
        return extractDomain(packet.data.copyOf(packet.length))
    }
}
