// Stand-in for the game's server, which is not to be had here: a small HTTP server on 127.0.0.1
// that answers the app's four requests in HttpData's shape ({"code", "msg", "data"}).
package server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves one player on [port] (0 picks a free one). [tokens] maps each openId to its token.
 * - GET  game/level          the last level the player finished
 * - POST game/idioms/{N}     level N's idiom with one character shown as "?", that character and
 *                            five comma-separated options that include it
 * - POST game/success/.../{N} finishes level N when it is the next one, and answers its points
 * - POST user/token          checks the Authorization header against openId's token
 */
class GameServer(port: Int, private val tokens: Map<String, String>) {

    private val idioms = listOf("一心一意", "画蛇添足", "守株待兔", "亡羊补牢", "对牛弹琴", "井底之蛙", "刻舟求剑")
    private var finishedLevel = 0
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/game/level") { reply(it, SUCCESS, finishedLevel) }
        server.createContext("/game/idioms/") { reply(it, SUCCESS, idiomOf(levelOf(it))) }
        server.createContext("/game/success/") {
            val level = levelOf(it)
            val next = level == finishedLevel + 1
            if (next) {
                finishedLevel = level
            }
            reply(it, SUCCESS, mapOf("points" to if (next) POINTS else 0))
        }
        server.createContext("/user/token") {
            val form = String(it.requestBody.readBytes()).split('&').map { pair -> pair.split('=', limit = 2) }
                .associate { pair -> URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8") }
            val token = tokens[form["openId"]]
            if (token != null && token == it.requestHeaders.getFirst("Authorization")) {
                reply(it, SUCCESS, "ok")
            } else {
                reply(it, TOKEN_ERROR, null, "token 已失效")
            }
        }
        server.start()
    }

    private fun levelOf(exchange: HttpExchange) = exchange.requestURI.path.substringAfterLast('/').toInt()

    private fun idiomOf(level: Int): Map<String, String> {
        val idiom = idioms[(level - 1) % idioms.size]
        val blank = (level - 1) % idiom.length
        val answer = idiom[blank].toString()
        val others = idioms.joinToString("").map { it.toString() }.distinct().filter { it != answer }
        val options = List(OPTIONS - 1) { others[(level * 7 + it * 3) % others.size] }.distinct().toMutableList()
        options.add(level % (options.size + 1), answer)
        return mapOf(
            "idiom" to idiom.replaceRange(blank, blank + 1, "?"),
            "answer" to answer,
            "options" to options.joinToString(",")
        )
    }

    private fun reply(exchange: HttpExchange, code: Int, data: Any?, msg: String = "ok") {
        val body = Gson().toJson(mapOf("code" to code, "msg" to msg, "data" to data)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        private const val SUCCESS = 200
        private const val TOKEN_ERROR = 1001
        private const val POINTS = 10
        private const val OPTIONS = 5

        /** Arguments: the port, then openId=token pairs. */
        @JvmStatic
        fun main(args: Array<String>) {
            val tokens = args.drop(1).associate { it.substringBefore('=') to it.substringAfter('=') }
            val server = GameServer(args.firstOrNull()?.toInt() ?: 8080, tokens).server
            println("Game server on http://127.0.0.1:${server.address.port}/")
        }
    }
}
