/*
 * Runs the chat service in a fresh Spring context for each test, so each test starts empty, and
 * checks which titles are stored, copy behaviour and trimming to the newest 100, including under
 * concurrent truncation.
 */
package com.dormetia.chat;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

import com.dormetia.chat.service.ChatService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.annotation.DirtiesContext;

// 每个测试使用新的上下文，从空列表开始
@SpringBootTest
@DirtiesContext(classMode = DirtiesContext.ClassMode.BEFORE_EACH_TEST_METHOD)
class ChatApplicationTest {
    @Autowired
    private ChatService chatService;

    @Test
    void createsAndListsChatsInOrderAsACopy() {
        chatService.createChat("a");
        chatService.createChat("");
        // Empty and null titles are expected to be dropped, while the whitespace-only title is
        // kept, as the assertion below shows.
        chatService.createChat(null);
        chatService.createChat("  ");
        chatService.createChat("b");
        List<String> chats = chatService.getAllChats();
        assertThat(chats).containsExactly("a", "  ", "b");
        // Clearing the returned list must leave the service's own list intact, so the getter is
        // expected to return a copy.
        chats.clear();
        assertThat(chatService.getAllChats()).containsExactly("a", "  ", "b");
    }

    @Test
    void schedulerKeepsTheNewest100() {
        List<String> saved = new ArrayList<>();
        for (int i = 1; i <= 130; i++) {
            saved.add("chat " + i);
            chatService.createChat("chat " + i);
        }
        // Indexes 30 to 129 hold "chat 31" through "chat 130", the newest 100 of the 130 created.
        List<String> newest = saved.subList(30, 130);
        await().atMost(Duration.ofSeconds(15))
                .until(() -> chatService.getAllChats().equals(newest));
        chatService.truncateChats();
        assertThat(chatService.getAllChats()).isEqualTo(newest);
        // 截断与保存同时进行时不能丢消息
        Thread truncator = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) chatService.truncateChats();
        });
        truncator.setDaemon(true);
        truncator.start();
        for (int i = 131; i <= 1000000; i++) {
            chatService.createChat("chat " + i);
            List<String> chats = chatService.getAllChats();
            // This holds only if the snapshot is an unbroken run ending at "chat i": at i = 200
            // with 100 items, the head must be "chat 101".
            if (i % 50 == 0) assertThat(chats.get(0)).isEqualTo("chat " + (i - chats.size() + 1));
        }
        truncator.interrupt();
    }
}
