{
 "result": {
  "status": 1
 },
 "app_infos": [
  {
   "app_id": "puzzle",
   "app_name": "Puzzle Pop",
   "package_name": "com.example.puzzle",
   "icon_url": "http://icons.example/icons/puzzle.png",
   "app_brief": "A free game",
   "download_num": 5000,
   "apk_size": "2 MB",
   "click_action": 1
  },
  {
   "app_id": "racer",
   "app_name": "Street Racer",
   "package_name": "com.example.racer",
   "icon_url": "http://icons.example/icons/racer.png",
   "app_brief": "A free game",
   "download_num": 5000,
   "apk_size": "2 MB",
   "click_action": 1
  },
  {
   "app_id": "quiz",
   "app_name": "Quiz Time",
   "package_name": "com.example.quiz",
   "icon_url": "http://icons.example/icons/quiz.png",
   "app_brief": "A free game",
   "download_num": 5000,
   "apk_size": "2 MB",
   "click_action": 1
  }
 ]
}
