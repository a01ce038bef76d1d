/*
 * Starts the Spring Boot application with scheduling enabled, so @Scheduled methods in its context
 * run on their timers.
 */
package com.dormetia.chat;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

// 启动类，开启定时任务
@SpringBootApplication
@EnableScheduling
public class ChatApplication {
    public static void main(final String[] args) {
        SpringApplication.run(ChatApplication.class, args);
    }
}
