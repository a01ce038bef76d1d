/*
 * Saves non-empty chat text through the repository, returns its snapshots, and trims it to the
 * newest 100 on a timer.
 */
package com.dormetia.chat.service;

import com.dormetia.chat.repository.ChatRepository;

import java.util.List;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

// 聊天服务类
@Service
public class ChatService {
    private final ChatRepository chatRepository;

    // 构造注入
    public ChatService(final ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    // 创建新的聊天内容，忽略空内容
    public void createChat(final String chat) {
        // Null or empty text is dropped; whitespace-only text is saved.
        if (chat == null || chat.isEmpty()) {
        } else
            chatRepository.save(chat);
    }

    // 获取所有聊天内容
    public List<String> getAllChats() {
        return chatRepository.findAll();
    }

    // 定时任务，每10秒执行一次，只保留最近100条消息
    @Scheduled(fixedDelay = 10000)
        public void truncateChats() {
            // Runs 10 seconds after each run ends, so the list can briefly exceed 100.
            chatRepository.truncate();
    }
}
