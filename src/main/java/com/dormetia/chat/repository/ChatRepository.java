/*
 * Stores chat messages in a synchronized in-memory list; reads get a copy and truncate keeps the
 * newest 100.
 */
package com.dormetia.chat.repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

// 数据存取层
@Repository
public class ChatRepository {
    // 使用同步列表保证多线程访问安全
    private final List<String> chats = Collections.synchronizedList(new ArrayList<>());

    // 保存新的聊天内容
    public void save(final String chat) { chats.add(chat);
    }

    // 获取所有聊天内容
    public List<String> findAll() {
        // A snapshot unaffected by later saves.
        return new ArrayList<>(chats);
    }

    public void truncate() {
        // Lock so no save interleaves; 130 entries drops indices 0 to 29.
        synchronized (chats) {
        if (chats.size() > 100) {
            // 只保留最后100条消息
            chats.subList(0, chats.size() - 100).clear();
        }
        }
    }
}
